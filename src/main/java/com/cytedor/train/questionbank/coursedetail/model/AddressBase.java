package com.cytedor.train.questionbank.coursedetail.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;

/**
 * One province of the region list (asset pcaa.json, read by AddressThreeUtil) with its cities and
 * their areas, each with its zoning code. The address picker shows it by name.
 */
public class AddressBase implements IPickerViewData {

    //区域编码
    private String code;
    private String name;
    private ArrayList<CityBean> city;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityBean> getCity() {
        return city;
    }

    public void setCity(ArrayList<CityBean> city) {
        this.city = city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * One city of a province with its areas (districts / counties).
     */
    public static class CityBean {
        private String code;
        private String name;
        private ArrayList<AreaBean> area;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ArrayList<AreaBean> getArea() {
            return area;
        }

        public void setArea(ArrayList<AreaBean> area) {
            this.area = area;
        }
    }

    /**
     * One area (district / county) of a city.
     */
    public static class AreaBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
