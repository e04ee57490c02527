/*
 * Holds a variety group's id, name and status, and each object can point to another
 * CropVarirtyGroup through a private reference. That reference belongs to each object and is not
 * shared between objects. It is set only by the full constructor or setCropVarirtyGroup.
 */
package com.synozo.grapesmaster.beans;

public class CropVarirtyGroup {

    public String varirtyGroupId;
    public String vgName;
    public String status;

    /**
     * Null by default; the no-argument constructor leaves it unset.
     */
    private CropVarirtyGroup cropVarirtyGroup = null;

    public CropVarirtyGroup(){}

    public CropVarirtyGroup(CropVarirtyGroup cropVarirtyGroup, String varirtyGroupId, String vgName, String status) {
        this.cropVarirtyGroup = cropVarirtyGroup;
        this.varirtyGroupId = varirtyGroupId;
        this.vgName = vgName;
        this.status = status;
    }

    public CropVarirtyGroup getCropVarirtyGroup() {
        return cropVarirtyGroup;
    }

    public void setCropVarirtyGroup(CropVarirtyGroup cropVarirtyGroup) {
        this.cropVarirtyGroup = cropVarirtyGroup;
    }

    public String getVarirtyGroupId() {
        return varirtyGroupId;
    }

    public void setVarirtyGroupId(String varirtyGroupId) {
        this.varirtyGroupId = varirtyGroupId;
    }

    public String getVgName() {
        return vgName;
    }

    public void setVgName(String vgName) {
        this.vgName = vgName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
