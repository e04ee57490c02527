/*
 * Describes one crop stage by id, name, description and picture, all as strings. A static slot
 * lets callers share one CropStage: setCropStage stores it and getCropStage reads it. The class
 * has no lazy creator, so getCropStage returns null until something has been stored.
 */
package com.synozo.grapesmaster.beans;

public class CropStage {

    public String cropStageId;
    public String cropStageName;
    public String cropStageDescription;
    public String stagePic;


    /**
     * Static, so one value for the whole class; a second setCropStage call overwrites the first
     * for every caller.
     */
    static private CropStage cropStage = null;

    public CropStage(String cropStageId, String cropStageName,String cropStageDescription,String stagePic) {
        this.cropStageId = cropStageId;
        this.cropStageName = cropStageName;
        this.cropStageDescription = cropStageDescription;
        this.stagePic = stagePic;
    }

    /**
     * Yields an object with all four fields null.
     */
    public CropStage(){}

    static public CropStage getCropStage() {
        return cropStage;
    }

    public static void setCropStage(CropStage cropStage) {
        CropStage.cropStage = cropStage;
    }

    public String getCropStageId() {
        return cropStageId;
    }

    public void setCropStageId(String cropStageId) {
        this.cropStageId = cropStageId;
    }

    public String getCropStageName() {
        return cropStageName;
    }

    public void setCropStageName(String cropStageName) {
        this.cropStageName = cropStageName;
    }

    public String getCropStageDescription() {
        return cropStageDescription;
    }

    public void setCropStageDescription(String cropStageDescription) {
        this.cropStageDescription = cropStageDescription;
    }

    public String getStagePic() {
        return stagePic;
    }

    public void setStagePic(String stagePic) {
        this.stagePic = stagePic;
    }
}
