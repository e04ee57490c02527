/*
 * Holds one advertisement banner's row, id, title, description, image URL and delete count as
 * public strings, plus one instance shared across the whole class. Either
 * getAdvertisementSliderInstance overload creates the shared instance lazily.
 * getAdvertisementSlider reads it and setAdvertisementSlider replaces it, so whichever of these
 * runs first decides which object later callers see. The public constructors build separate
 * objects that never touch the shared slot.
 */
package com.synozo.grapesmaster.beans;

public class AdvertisementSlider {

    /**
     * Static slot shared by all callers; it stays null until a getAdvertisementSliderInstance call
     * or setAdvertisementSlider fills it.
     */
    static private AdvertisementSlider advertisementSlider = null;
    public String row;
    public String bannerId;
    public String title;
    public String description;
    public String imageUrl;
    /**
     * Kept as a string like the other fields; nothing here checks that it holds a number.
     */
    public String deleteCount;



    static public AdvertisementSlider getAdvertisementSliderInstance()
    {
        if(advertisementSlider==null)
            advertisementSlider = new AdvertisementSlider();
        return advertisementSlider;
    }
    /**
     * Uses the arguments only when the slot is empty; once it is filled they are ignored, so a
     * second call with other values still returns the first object.
     */
    static public AdvertisementSlider getAdvertisementSliderInstance(String row, String bannerId, String title,String description,
                                                                     String imageUrl,String deleteCount)
    {
        if(advertisementSlider==null)
            advertisementSlider = new AdvertisementSlider( row, bannerId, title,description,imageUrl,deleteCount);
        return advertisementSlider;
    }


    public AdvertisementSlider(String row, String bannerId, String title,String description,
                               String imageUrl,String deleteCount) {
        this.row = row;
        this.bannerId = bannerId;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.deleteCount = deleteCount;
    }

    public String getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(String deleteCount) {
        this.deleteCount = deleteCount;
    }

    public AdvertisementSlider(){}

    static public AdvertisementSlider getAdvertisementSlider() {
        return advertisementSlider;
    }

    /**
     * Storing null empties the slot, so the next getAdvertisementSliderInstance call builds a
     * fresh object.
     */
    public static void setAdvertisementSlider(AdvertisementSlider advertisementSlider) {
        AdvertisementSlider.advertisementSlider = advertisementSlider;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
