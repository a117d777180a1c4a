/*
 * Turns one flat JSON object into a three-level region list. Key "86" maps top-level codes to
 * names, and each code is then looked up in the same root object for its children, and again for
 * theirs. Each top-level entry becomes an AddressBase holding CityBeans, and each CityBean holds
 * AreaBeans.
 */
package com.cytedor.train.util;

import com.cytedor.train.questionbank.coursedetail.model.AddressBase;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * 自定义三级联动数据
 */
public class AddressThreeUtil {

    /**
     * For example, {"86":{"a":"A"},"a":{"b":"B"},"b":{"c":"C"}} gives one AddressBase a/A with one
     * CityBean b/B holding one AreaBean c/C.
     */
    public ArrayList<AddressBase> parseData(String json) {
        ArrayList<AddressBase> parseArrays = new ArrayList<>();
        // Failures are printed and swallowed. A missing "86" gives an empty list. A top-level code
        // with no entry of its own throws, keeping only the entries added before it.
        try {
            JSONObject root = new JSONObject(json);
            JSONObject cities = root.optJSONObject("86");

            Iterator cities_it = cities.keys();
            while (cities_it.hasNext()) {
                String city_key = (String) cities_it.next();
                String city_value = cities.getString(city_key);

                AddressBase addressBase = new AddressBase();
                ArrayList<AddressBase.CityBean> cityBeans = new ArrayList<>();

                JSONObject area = root.optJSONObject(city_key);
                Iterator area_iterator = area.keys();

                while (area_iterator.hasNext()) {
                    AddressBase.CityBean cityBean = new AddressBase.CityBean();
                    String areaKey = (String) area_iterator.next();
                    String areaValue = area.getString(areaKey);

                    JSONObject area1 = root.optJSONObject(areaKey);
                    // A missing third level gives an empty area list; area1 is read only inside
                    // the loop, where it is non-null.
                    Iterator area_t = area1 != null ? area1.keys() : new JSONObject().keys();
                    ArrayList<AddressBase.AreaBean> areaBeans = new ArrayList<>();
                    while (area_t.hasNext()) {

                        AddressBase.AreaBean areaBean = new AddressBase.AreaBean();

                        String ss = (String) area_t.next();
                        String aa = area1.getString(ss);

                        areaBean.setCode(ss);
                        areaBean.setName(aa);
                        areaBeans.add(areaBean);
                    }
                    cityBean.setArea(areaBeans);
                    cityBean.setCode(areaKey);
                    cityBean.setName(areaValue);
                    cityBeans.add(cityBean);
                }
                addressBase.setCode(city_key);
                addressBase.setName(city_value);
                addressBase.setCity(cityBeans);
                parseArrays.add(addressBase);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseArrays;
    }
}
