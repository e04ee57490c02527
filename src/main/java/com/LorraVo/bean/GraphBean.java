/*
 * Holds one chart point, a plantation date and a farmer percentage, both read as strings from a
 * JSON object.
 */
package com.LorraVo.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphBean {
    String PlantationDate;
    String FarmerPercentage;
    public String getPlantationDate() {
        return PlantationDate;
    }

    public void setPlantationDate(String plantationDate) {
        PlantationDate = plantationDate;
    }

    public String getFarmerPercentage() {
        return FarmerPercentage;
    }

    public void setFarmerPercentage(String farmerPercentage) {
        FarmerPercentage = farmerPercentage;
    }

    /**
     * Both keys must be present, because getString throws JSONException for a missing key; that
     * exception is rethrown unchecked, so a partial object aborts construction.
     */
    public GraphBean(JSONObject jsonObject) {

        try {
            this.PlantationDate = jsonObject.getString("PlantationDate");
            this.FarmerPercentage = jsonObject.getString("FarmerPercentage");

        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
