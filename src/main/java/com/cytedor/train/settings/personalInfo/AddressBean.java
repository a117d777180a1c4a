package com.cytedor.train.settings.personalInfo;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One province of the region list (asset province.json: [{name, city: [{name, area: [..]}]}]),
 * shown by its name in the first column of the address picker.
 */
public class AddressBean implements IPickerViewData {

    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * One city of a province with the names of its areas (districts / counties).
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
