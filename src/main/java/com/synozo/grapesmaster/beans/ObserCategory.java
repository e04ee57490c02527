/*
 * Carries three String values and keeps one shared ObserCategory in a static slot, which the
 * getObserCategoryInstance methods create on first use and return afterwards.
 */
package com.synozo.grapesmaster.beans;

public class ObserCategory {
    private static ObserCategory obserCategory;
    public String orId;
    public String orDate;
    public String regDate;

    public ObserCategory getObserCategoryInstance(){
        if(obserCategory ==null){
            obserCategory = new ObserCategory();
        }
        return obserCategory;
    }

    /**
     * Builds the shared object from these arguments only when the slot is null; later calls ignore
     * their arguments and return the existing object.
     */
    public ObserCategory getObserCategoryInstance(String orId,String orDate,String regDate){
        if(obserCategory ==null){
            obserCategory = new ObserCategory(orId,orDate,regDate);
        }
        return obserCategory;
    }
    public ObserCategory() {
    }

    public ObserCategory(String orId, String orDate, String regDate) {
        this.orId = orId;
        this.orDate = orDate;
        this.regDate = regDate;
    }

    public static ObserCategory getObserCategory() {
        return obserCategory;
    }

    /**
     * Overwrites the shared slot; null resets it, so the next factory call builds a new object.
     */
    public static void setObserCategory(ObserCategory obserCategory) {
        ObserCategory.obserCategory = obserCategory;
    }

    public String getOrId() {
        return orId;
    }

    public void setOrId(String orId) {
        this.orId = orId;
    }

    public String getOrDate() {
        return orDate;
    }

    public void setOrDate(String orDate) {
        this.orDate = orDate;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }
}
