/*
 * Carries a category id, name, user id and delete count as strings, with one shared instance held
 * in a static field. getGeneralInstance builds that instance on first use, either empty or from
 * its four arguments, and returns the same object afterwards. getGaleryCategory and
 * setGaleryCategory read or swap it without creating anything.
 */
package com.synozo.grapesmaster.beans;

public class GaleryCategory {
    private static GaleryCategory galeryCategory;
    public String gaeryCategoryId;
    public String galeryCategoryName;
    public String userId;
    public String deleteCount;
    public static GaleryCategory getGeneralInstance() {
        if (galeryCategory==null) {

            galeryCategory = new GaleryCategory();


        }
        return galeryCategory;
    }
    /**
     * The arguments are used only when no shared instance exists; a later call with other values
     * still returns the first object unchanged.
     */
    public static GaleryCategory getGeneralInstance(String gaeryCategoryId, String galeryCategoryName, String userId, String deleteCount) {
        if (galeryCategory==null) {

            galeryCategory = new GaleryCategory( gaeryCategoryId,  galeryCategoryName,  userId, deleteCount);


        }
        return galeryCategory;
    }


    /**
     * The name and user id come second and third; all four are strings, so swapped arguments
     * compile.
     */
    public GaleryCategory(String gaeryCategoryId, String galeryCategoryName , String userId,String deleteCount) {
        this.gaeryCategoryId = gaeryCategoryId;
        this.galeryCategoryName = galeryCategoryName;
        this.userId = userId;
        this.deleteCount = deleteCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(String deleteCount) {
        this.deleteCount = deleteCount;
    }

    public GaleryCategory() {
    }

    /**
     * Returns null until a factory or setGaleryCategory has stored an instance.
     */
    public static GaleryCategory getGaleryCategory() {
        return galeryCategory;
    }

    public static void setGaleryCategory(GaleryCategory galeryCategory) {
        GaleryCategory.galeryCategory = galeryCategory;
    }

    public String getGaeryCategoryId() {
        return gaeryCategoryId;
    }

    public void setGaeryCategoryId(String gaeryCategoryId) {
        this.gaeryCategoryId = gaeryCategoryId;
    }

    public String getGaleryCategoryName() {
        return galeryCategoryName;
    }

    public void setGaleryCategoryName(String galeryCategoryName) {
        this.galeryCategoryName = galeryCategoryName;
    }
}
