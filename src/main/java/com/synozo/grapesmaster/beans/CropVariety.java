/*
 * Links a variety id and name to a crop id, all as strings, and objects of this type can be
 * written through Java serialization. The first getCropVarietyInstance call creates one static
 * shared instance. The overload with arguments fills it only while it is still empty.
 */
package com.synozo.grapesmaster.beans;

import java.io.Serializable;

public class CropVariety  implements Serializable{

    public String cropVarietyId;
    public String cropId;
    public String cropVarietyName;

    /**
     * Being static, this slot is not written out when an object is serialized.
     */
    static private CropVariety cropVariety = null;

    /**
     * Serialization checks this stream version when reading objects back; changing it makes
     * earlier serialized objects fail to load.
     */
    private static final long serialVersionUID = 000000l;

    public CropVariety(){}

    public CropVariety(String cropVarietyId, String cropId,String cropVarietyName) {
        this.cropVarietyId = cropVarietyId;
        this.cropId = cropId;
        this.cropVarietyName = cropVarietyName;
    }

    static public  CropVariety getCropVarietyInstance()
    {
        if(cropVariety==null)
            cropVariety = new CropVariety();
        return cropVariety;
    }

    /**
     * Returns the existing instance unchanged if one is present, and the arguments are then
     * ignored.
     */
    static public  CropVariety getCropVarietyInstance(String cropVarietyId, String cropId,String cropVarietyName)
    {
        if(cropVariety==null)
            cropVariety = new CropVariety(cropVarietyId, cropId,cropVarietyName);
        return cropVariety;
    }


    public String getCropVarietyId() {
        return cropVarietyId;
    }

    public void setCropVarietyId(String cropVarietyId) {
        this.cropVarietyId = cropVarietyId;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getCropVarietyName() {
        return cropVarietyName;
    }

    public void setCropVarietyName(String cropVarietyName) {
        this.cropVarietyName = cropVarietyName;
    }
}
