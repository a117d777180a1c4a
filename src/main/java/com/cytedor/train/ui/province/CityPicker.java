/*
 * Fills two parallel lists, province names and one name list per province, from a JSON asset at
 * construction, then shows them in two NumberPickers side by side. Changing the province swaps the
 * right column's labels for that province's list and resets it to the first entry. Each user
 * change in either column sends the selected pair to the listener given to setCity. The left
 * picker's value indexes both lists, so they must stay the same length.
 */
package com.cytedor.train.ui.province;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 省市选择器：左列省（直辖市），右列其下的市（直辖市为区县），两列均可滚动选择。
 * 数据取自 assets/pcaa.json（根键 "86" 为省级，各级代码再作根键列出下一级）；
 * 直辖市的第二级（与省同名、“市辖区”或“县”）直接展开为其下的区县。
 * 每次选择变化都把当前省、市交给 testCity.cityAll。
 */
public class CityPicker extends LinearLayout {

    private static final String CITY_DATA = "pcaa.json";

    /** 选择变化的回调：city 为省级名称，dicity 为市（区县）名称。 */
    public interface testCity {
        void cityAll(String city, String dicity);
    }

    private final List<String> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private testCity cityListener;

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Data is loaded before the pickers get their values, because setValues and showCitiesOf
        // below read the filled lists.
        loadCities(context);

        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        // Blocking focus on the pickers' children keeps their text fields from taking keyboard
        // input, so values change only by scrolling.
        provincePicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        cityPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(provincePicker, params);
        addView(cityPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        setValues(provincePicker, provinces);
        // The right column starts with the first province's names; no callback fires for this
        // initial state.
        showCitiesOf(0);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The right column is rebuilt first, so the listener receives the first name of
                // the new province rather than an index into the old list.
                showCitiesOf(newVal);
                notifyCity();
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyCity();
            }
        });
    }

    public void setCity(testCity cityListener) {
        this.cityListener = cityListener;
    }

    /** 当前选中的省级名称；没有数据时为空串。 */
    public String getCity_string() {
        return provinces.isEmpty() ? "" : provinces.get(provincePicker.getValue());
    }

    private String selectedCity() {
        if (provinces.isEmpty()) {
            return "";
        }
        // The same picker value indexes cities and provinces, because loadCities adds to both
        // lists together.
        List<String> list = cities.get(provincePicker.getValue());
        return list.isEmpty() ? "" : list.get(cityPicker.getValue());
    }

    private void notifyCity() {
        if (cityListener != null) {
            cityListener.cityAll(getCity_string(), selectedCity());
        }
    }

    private void showCitiesOf(int provinceIndex) {
        // A province index with no list, as when no data loaded at all, shows an empty column.
        setValues(cityPicker, provinceIndex < cities.size() ? cities.get(provinceIndex) : new ArrayList<String>());
    }

    private static void setValues(NumberPicker picker, List<String> values) {
        // The old labels go first: a shorter list must not be checked against them.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Value and minimum are set to 0 before the maximum changes, so the current value stays
        // inside the new range.
        picker.setValue(0);
        if (values.isEmpty()) {
            picker.setMaxValue(0);
            // An empty list still gets one blank label, because the picker's range always holds at
            // least the value 0.
            picker.setDisplayedValues(new String[]{""});
        } else {
            picker.setMaxValue(values.size() - 1);
            picker.setDisplayedValues(values.toArray(new String[values.size()]));
        }
        // Wrapping is switched off again after each range change, so the wheel stops at the first
        // and last names.
        picker.setWrapSelectorWheel(false);
    }

    private void loadCities(Context context) {
        try {
            JSONObject root = new JSONObject(readAsset(context, CITY_DATA));
            JSONObject provinceMap = root.getJSONObject("86");
            Iterator<String> provinceCodes = provinceMap.keys();
            while (provinceCodes.hasNext()) {
                String provinceCode = provinceCodes.next();
                String provinceName = provinceMap.getString(provinceCode);
                List<String> names = new ArrayList<>();
                // A province code with no entry of its own as a root key yields null here, so that
                // province gets an empty name list instead of an exception.
                JSONObject cityMap = root.optJSONObject(provinceCode);
                if (cityMap != null) {
                    Iterator<String> cityCodes = cityMap.keys();
                    while (cityCodes.hasNext()) {
                        String cityCode = cityCodes.next();
                        String cityName = cityMap.getString(cityCode);
                        JSONObject districtMap = root.optJSONObject(cityCode);
                        // When a second-level name counts as municipal and has its own district
                        // map, the districts replace it in the list. Without a district map, the
                        // second-level name itself is listed.
                        if (isMunicipalLevel(provinceName, cityName) && districtMap != null) {
                            Iterator<String> districtCodes = districtMap.keys();
                            while (districtCodes.hasNext()) {
                                names.add(districtMap.getString(districtCodes.next()));
                            }
                        } else {
                            names.add(cityName);
                        }
                    }
                }
                // Each province and its name list are added as a pair, keeping both lists the same
                // length.
                provinces.add(provinceName);
                cities.add(names);
            }
        } catch (Exception e) {
            // No list: the picker stays empty and reports empty names.
            provinces.clear();
            // Provinces already read are discarded as well, so any failure leaves no data at all
            // instead of a partial list.
            cities.clear();
            timber.log.Timber.e(e, "城市数据读取失败");
        }
    }

    /** 直辖市的第二级（与省同名、“市辖区”或“县”）不单独列出，直接列其下的区县。 */
    private static boolean isMunicipalLevel(String provinceName, String cityName) {
        return cityName.equals(provinceName) || "市辖区".equals(cityName) || "县".equals(cityName);
    }

    private static String readAsset(Context context, String name) throws Exception {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The asset is read in 8 KB chunks into memory and decoded as UTF-8 at the end; the
            // finally block closes the stream even when reading throws.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
