/*
 * Wraps a single soil name, given at construction and changeable later through the setter.
 */
package com.LorraVo.bean;

public class SoilBean {
    String Soilname;

    public SoilBean(String soilname) {
        Soilname = soilname;
    }

    public String getSoilname() {
        return Soilname;
    }

    public void setSoilname(String soilname) {
        Soilname = soilname;
    }
}
