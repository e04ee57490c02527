package com.synozo.grapesmaster.beans;

/**
 * One district (city) row of TABLE_DISTRICT. All values are Strings; the public fields and the
 * getters/setters are the same state.
 */
public class District {

    public String row, cityId, cityName;

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
