package com.LorraVo.bean;

/**
 * One cell of a weather strip: an hour (or a date), its condition icon URL and its temperature
 * text.
 */
public class HOURBean {
    public String time, icon, temp_c;

    public HOURBean(String time, String icon, String temp_c) {
        this.time = time;
        this.icon = icon;
        this.temp_c = temp_c;
    }

    public String getTime() {
        return time;
    }

    public String getIcon() {
        return icon;
    }

    public String getTemp_c() {
        return temp_c;
    }
}
