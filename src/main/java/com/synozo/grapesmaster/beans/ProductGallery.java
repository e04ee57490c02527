/*
 * Holds one gallery entry as public String fields: an sm-prefixed group, a pm-prefixed group, and
 * image, favourite and view values. Objects are built empty, from row alone, or from all 17
 * values. A static slot, read by getProductGallery and written by setProductGallery, can hold one
 * shared entry and stays null until it is set.
 */
package com.synozo.grapesmaster.beans;

public class ProductGallery {
    private static ProductGallery productGallery;
    /**
     * Every field is a String and null until assigned; pmPrice and pmDiscount in particular are
     * never combined here, so any final price is computed by callers.
     */
    public String row;
    public String smId;
    public String smName;
    public String smContact;
    public String smAddress;
    public String smConPerson;
    public String smType;
    public String pmId;
    public String pmName;
    public String pmDesc;
    public String pmUses;
    public String pmBenifits;
    public String pmPrice;
    public String pmDiscount;
    public String imgUrl;

    /**
     * These accessors sit above the favStatus declaration; Java lets methods use a field declared
     * later in the class body, so the order has no effect.
     */
    public String getFavStatus() {
        return favStatus;
    }

    public void setFavStatus(String favStatus) {
        this.favStatus = favStatus;
    }

    public String favStatus;

    /**
     * productView gets no special handling; the full constructor copies it in, and otherwise only
     * its setter or a direct write changes it.
     */
    public String productView;

    /**
     * Copies all 17 arguments into the same-named fields, from row to productView, with favStatus
     * taken sixteenth even though it is declared below its accessors. All arguments are Strings,
     * so one placed in the wrong slot is not caught at compile time.
     */
    public ProductGallery(String row, String smId, String smName, String smContact, String smAddress, String smConPerson, String smType, String pmId, String pmName, String pmDesc, String pmUses, String pmBenifits, String pmPrice, String pmDiscount, String imgUrl, String favStatus, String productView) {
        this.row = row;
        this.smId = smId;
        this.smName = smName;
        this.smContact = smContact;
        this.smAddress = smAddress;
        this.smConPerson = smConPerson;
        this.smType = smType;
        this.pmId = pmId;
        this.pmName = pmName;
        this.pmDesc = pmDesc;
        this.pmUses = pmUses;
        this.pmBenifits = pmBenifits;
        this.pmPrice = pmPrice;
        this.pmDiscount = pmDiscount;
        this.imgUrl = imgUrl;
        this.favStatus = favStatus;
        this.productView = productView;
    }

    public String getProductView() {
        return productView;
    }

    public void setProductView(String productView) {
        this.productView = productView;
    }

    public ProductGallery() {
    }

    /**
     * Sets only row and leaves the other 16 fields null, so readers of an object made this way
     * must expect nulls everywhere else.
     */
    public ProductGallery(String row) {
        this.row = row;
    }

    public static ProductGallery getProductGallery() {
        return productGallery;
    }

    /**
     * Replaces the shared entry for every caller; null clears it.
     */
    public static void setProductGallery(ProductGallery productGallery) {
        ProductGallery.productGallery = productGallery;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getSmId() {
        return smId;
    }

    public void setSmId(String smId) {
        this.smId = smId;
    }

    public String getSmName() {
        return smName;
    }

    public void setSmName(String smName) {
        this.smName = smName;
    }

    public String getSmContact() {
        return smContact;
    }

    public void setSmContact(String smContact) {
        this.smContact = smContact;
    }

    public String getSmAddress() {
        return smAddress;
    }

    public void setSmAddress(String smAddress) {
        this.smAddress = smAddress;
    }

    public String getSmConPerson() {
        return smConPerson;
    }

    public void setSmConPerson(String smConPerson) {
        this.smConPerson = smConPerson;
    }

    public String getSmType() {
        return smType;
    }

    public void setSmType(String smType) {
        this.smType = smType;
    }

    public String getPmId() {
        return pmId;
    }

    public void setPmId(String pmId) {
        this.pmId = pmId;
    }

    public String getPmName() {
        return pmName;
    }

    public void setPmName(String pmName) {
        this.pmName = pmName;
    }

    public String getPmDesc() {
        return pmDesc;
    }

    public void setPmDesc(String pmDesc) {
        this.pmDesc = pmDesc;
    }

    public String getPmUses() {
        return pmUses;
    }

    public void setPmUses(String pmUses) {
        this.pmUses = pmUses;
    }

    public String getPmBenifits() {
        return pmBenifits;
    }

    public void setPmBenifits(String pmBenifits) {
        this.pmBenifits = pmBenifits;
    }

    public String getPmPrice() {
        return pmPrice;
    }

    public void setPmPrice(String pmPrice) {
        this.pmPrice = pmPrice;
    }

    public String getPmDiscount() {
        return pmDiscount;
    }

    public void setPmDiscount(String pmDiscount) {
        this.pmDiscount = pmDiscount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
