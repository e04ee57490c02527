/*
 * One gallery image with its id, name, description and the image URL that the grid loads.
 */
package com.synozo.grapesmaster.beans;

import java.io.Serializable;

/**
 * One gallery image (GetGallery). Serializable, since the list is handed to the slideshow in a Bundle.
 */
public class Image implements Serializable {

    /**
     * All four fields are Strings, so default Java serialization covers the whole object; sliderId
     * has a setter but no getter, so it is read through the field.
     */
    public String sliderId, sliderName, sliderDescription, sliderImage;

    public void setSliderId(String sliderId) {
        this.sliderId = sliderId;
    }

    public String getSliderName() {
        return sliderName;
    }

    public void setSliderName(String sliderName) {
        this.sliderName = sliderName;
    }

    public String getSliderDescription() {
        return sliderDescription;
    }

    public void setSliderDescription(String sliderDescription) {
        this.sliderDescription = sliderDescription;
    }

    public String getSliderImage() {
        return sliderImage;
    }

    public void setSliderImage(String sliderImage) {
        this.sliderImage = sliderImage;
    }
}
