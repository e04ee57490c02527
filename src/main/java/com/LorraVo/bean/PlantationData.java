/*
 * Holds a date string, a plot-count string and a float percentage, all set by the single
 * constructor; NO_OF_PLOTS has no getter and no field has a setter, though all three are public.
 */
package com.LorraVo.bean;

public class PlantationData {
    public String plantationDate;
    public String NO_OF_PLOTS;
    public float farmerPercentage;

    public PlantationData(String plantationDate, String NO_OF_PLOTS, float farmerPercentage) {
        this.plantationDate = plantationDate;
        this.NO_OF_PLOTS = NO_OF_PLOTS;
        this.farmerPercentage = farmerPercentage;
    }

    public String getPlantationDate() {
        return this.plantationDate;
    }

    public float getFarmerPercentage() {
        return this.farmerPercentage;
    }
}
