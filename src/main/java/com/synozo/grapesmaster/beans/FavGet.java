/*
 * One favourite product together with the shop that offers it, filled from the favourites
 * response.
 */
package com.synozo.grapesmaster.beans;

/**
 * One favourite product with its shop, as ProductFavoirate returns it. The public fields and the getters
 * are the same state.
 */
public class FavGet {

    /**
     * Every value is a String, including price, discount and view count, so callers must parse
     * them before any arithmetic; row has no getter and is read through the field.
     */
    public String row, smId, smName, smContact, smAddress, smConPerson, smType, pmId, pmName, pmDesc, pmUses, pmBenifits, pmPrize, pmDiscount, imageUrl, productView;

    public String getSmId() {
        return smId;
    }

    public String getSmName() {
        return smName;
    }

    public String getSmContact() {
        return smContact;
    }

    public String getSmAddress() {
        return smAddress;
    }

    public String getSmConPerson() {
        return smConPerson;
    }

    public String getSmType() {
        return smType;
    }

    public String getPmId() {
        return pmId;
    }

    public String getPmName() {
        return pmName;
    }

    public String getPmDesc() {
        return pmDesc;
    }

    public String getPmUses() {
        return pmUses;
    }

    public String getPmBenifits() {
        return pmBenifits;
    }

    public String getPmPrize() {
        return pmPrize;
    }

    public String getPmDiscount() {
        return pmDiscount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductView() {
        return productView;
    }
}
