/*
 * Holds one plot record as a flat set of public String fields, which callers can read and write
 * either directly or through the matching getter and setter, since both reach the same storage. An
 * object is filled either field by field after the no-argument constructor, or all at once through
 * the 43-argument constructor. A static slot, read by getMyPlot and written by setMyPlot, lets one
 * MyPlot be parked and picked up elsewhere; it starts as null and changes only when setMyPlot is
 * called. No method here checks, parses or converts any value.
 */
package com.synozo.grapesmaster.beans;

public class MyPlot {
    /**
     * Shared across the whole process rather than held per object; it is never filled
     * automatically, so getMyPlot returns null until some caller stores a value with setMyPlot,
     * and storing a new one replaces the old one for every reader.
     */
    private static MyPlot myPlot;

    /**
     * Every field is public, every one is a String, and each starts as null, so numeric values
     * arrive and leave as text and any parsing, such as turning latitude or amount into a number,
     * falls to the caller.
     */
    public String userId;
    public String cropId;
    public String cropVarietyId;
    /**
     * isVisited, isExport and showDialog are Strings rather than booleans; whatever text marks
     * true or false is a convention between the code that fills them and the code that reads them,
     * and this class does not enforce it.
     */
    public String isVisited;
    public String secreatCodeId;
    /**
     * latitude and longitude are separate strings; nothing here pairs, validates or range-checks
     * them, so calling only one setter leaves a half-set location.
     */
    public String latitude;
    public String longitude;
    public String areaId;
    public String pinCode;
    /**
     * prunningDate and prunningDate1 are two independent fields; setting one never changes the
     * other, and both are stored as raw text with no date format imposed here.
     */
    public String prunningDate;
    public String plotName;
    public String sourceOfWater;
    public String plotAge;
    public String soilType;
    public String isExport;
    public String structure;
    public String cropDistance;
    public String totalArea;
    public String status;
    /**
     * deleteCount is text too, so changing the count means parsing it, adjusting the number and
     * writing back a new string outside this class.
     */
    public String deleteCount;
    public String prunningDate1;
    public String chatniTypeId;
    public String paymentMegssage;
    public String feedbackText;

    /**
     * showMessage1 and showMsg are separate fields with separate accessors, and the full
     * constructor fills them from different argument positions (25th and 37th).
     */
    public String showMessage1;
    public String plotId;
    public String plotPrice;
    public String transactionId;
    /**
     * The accessors keep the underscore, getPayment_status and setPayment_status, so callers must
     * use exactly those names.
     */
    public String payment_status;
    public String orderId;
    /**
     * amount, plotPrice and discountOffer are independent strings; nothing here derives one from
     * the others, so any discounted total has to be worked out by the caller after parsing.
     */
    public String amount;
    public String validUpto;
    public String cropStageId;
    public String cropStageName;
    public String cropStageStatus;

    public String showDialog;
    public String showMsg;
    public String discountOffer;

    /**
     * The harvest and yield fields split expected price and tonnage into export and local pairs;
     * nothing here sums or multiplies them, so a figure such as noOfTonExport times
     * expectedPriceExport must be computed by the caller after parsing both.
     */
    public String harvestingDay;
    public String expectedPriceExport;
    public String expectedPriceLocal;
    public String noOfTonExport;
    public String noOfTonLocal;

    public String getShowDialog() {
        return showDialog;
    }

    public void setShowDialog(String showDialog) {
        this.showDialog = showDialog;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public String getDiscountOffer() {
        return discountOffer;
    }

    public void setDiscountOffer(String discountOffer) {
        this.discountOffer = discountOffer;
    }

    /**
     * Leaves all 43 instance fields null; use it when the object will be filled by setters or by
     * direct field writes.
     */
    public MyPlot() {
    }

    public String getShowMessage1() {
        return showMessage1;
    }

    public void setShowMessage1(String showMessage1) {
        this.showMessage1 = showMessage1;
    }

    public String getFeedbackText() {
        return feedbackText;
    }

    public void setFeedbackText(String feedbackText) {
        this.feedbackText = feedbackText;
    }

    public String getHarvestingDay() {
        return harvestingDay;
    }

    public void setHarvestingDay(String harvestingDay) {
        this.harvestingDay = harvestingDay;
    }

    public String getExpectedPriceExport() {
        return expectedPriceExport;
    }

    public void setExpectedPriceExport(String expectedPriceExport) {
        this.expectedPriceExport = expectedPriceExport;
    }

    public String getExpectedPriceLocal() {
        return expectedPriceLocal;
    }

    public void setExpectedPriceLocal(String expectedPriceLocal) {
        this.expectedPriceLocal = expectedPriceLocal;
    }

    public String getNoOfTonExport() {
        return noOfTonExport;
    }

    public void setNoOfTonExport(String noOfTonExport) {
        this.noOfTonExport = noOfTonExport;
    }

    public String getNoOfTonLocal() {
        return noOfTonLocal;
    }

    public void setNoOfTonLocal(String noOfTonLocal) {
        this.noOfTonLocal = noOfTonLocal;
    }

    /**
     * Copies each of its 43 arguments into the field of the same name, in field declaration order
     * from userId to noOfTonLocal. Every parameter is a String, so the compiler cannot catch two
     * arguments given in swapped positions. A field added to the class later also needs a matching
     * parameter here, or it stays null whenever this constructor is used.
     */
    public MyPlot(String userId, String cropId, String cropVarietyId, String isVisited, String secreatCodeId, String latitude, String longitude, String areaId, String pinCode, String prunningDate, String plotName, String sourceOfWater, String plotAge, String soilType, String isExport, String structure, String cropDistance, String totalArea, String status, String deleteCount, String prunningDate1, String chatniTypeId, String paymentMegssage, String feedbackText, String showMessage1, String plotId, String plotPrice, String transactionId, String payment_status, String orderId, String amount, String validUpto, String cropStageId, String cropStageName, String cropStageStatus, String showDialog, String showMsg, String discountOffer, String harvestingDay, String expectedPriceExport, String expectedPriceLocal, String noOfTonExport, String noOfTonLocal) {
        this.userId = userId;
        this.cropId = cropId;
        this.cropVarietyId = cropVarietyId;
        this.isVisited = isVisited;
        this.secreatCodeId = secreatCodeId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.areaId = areaId;
        this.pinCode = pinCode;
        this.prunningDate = prunningDate;
        this.plotName = plotName;
        this.sourceOfWater = sourceOfWater;
        this.plotAge = plotAge;
        this.soilType = soilType;
        this.isExport = isExport;
        this.structure = structure;
        this.cropDistance = cropDistance;
        this.totalArea = totalArea;
        this.status = status;
        this.deleteCount = deleteCount;
        this.prunningDate1 = prunningDate1;
        this.chatniTypeId = chatniTypeId;
        this.paymentMegssage = paymentMegssage;
        this.feedbackText = feedbackText;
        this.showMessage1 = showMessage1;
        this.plotId = plotId;
        this.plotPrice = plotPrice;
        this.transactionId = transactionId;
        this.payment_status = payment_status;
        this.orderId = orderId;
        this.amount = amount;
        this.validUpto = validUpto;
        this.cropStageId = cropStageId;
        this.cropStageName = cropStageName;
        this.cropStageStatus = cropStageStatus;
        this.showDialog = showDialog;
        this.showMsg = showMsg;
        this.discountOffer = discountOffer;
        this.harvestingDay = harvestingDay;
        this.expectedPriceExport = expectedPriceExport;
        this.expectedPriceLocal = expectedPriceLocal;
        this.noOfTonExport = noOfTonExport;
        this.noOfTonLocal = noOfTonLocal;
    }

    /**
     * The getter and setter names follow the field's spelling exactly, getPaymentMegssage and
     * setPaymentMegssage.
     */
    public String getPaymentMegssage() {
        return paymentMegssage;
    }

    public void setPaymentMegssage(String paymentMegssage) {
        this.paymentMegssage = paymentMegssage;
    }

    public String getCropStageStatus() {
        return cropStageStatus;
    }

    public void setCropStageStatus(String cropStageStatus) {
        this.cropStageStatus = cropStageStatus;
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

    /**
     * Static; returns whatever setMyPlot last stored, which may be null, and never creates an
     * instance on demand.
     */
    public static MyPlot getMyPlot() {
        return myPlot;
    }

    public String getPlotId() {
        return plotId;
    }

    public void setPlotId(String plotId) {
        this.plotId = plotId;
    }

    /**
     * Replaces the shared slot for all callers; passing null clears it, so later getMyPlot calls
     * return null again.
     */
    public static void setMyPlot(MyPlot myPlot) {
        MyPlot.myPlot = myPlot;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCropId() {
        return cropId;
    }

    public void setCropId(String cropId) {
        this.cropId = cropId;
    }

    public String getCropVarietyId() {
        return cropVarietyId;
    }

    public void setCropVarietyId(String cropVarietyId) {
        this.cropVarietyId = cropVarietyId;
    }

    public String getIsVisited() {
        return isVisited;
    }

    public void setIsVisited(String isVisited) {
        this.isVisited = isVisited;
    }

    public String getSecreatCodeId() {
        return secreatCodeId;
    }

    public void setSecreatCodeId(String secreatCodeId) {
        this.secreatCodeId = secreatCodeId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getPrunningDate() {
        return prunningDate;
    }

    public void setPrunningDate(String prunningDate) {
        this.prunningDate = prunningDate;
    }

    public String getPlotName() {
        return plotName;
    }

    public void setPlotName(String plotName) {
        this.plotName = plotName;
    }

    public String getSourceOfWater() {
        return sourceOfWater;
    }

    public void setSourceOfWater(String sourceOfWater) {
        this.sourceOfWater = sourceOfWater;
    }

    public String getPlotAge() {
        return plotAge;
    }

    public void setPlotAge(String plotAge) {
        this.plotAge = plotAge;
    }

    public String getSoilType() {
        return soilType;
    }

    public void setSoilType(String soilType) {
        this.soilType = soilType;
    }

    public String getIsExport() {
        return isExport;
    }

    public void setIsExport(String isExport) {
        this.isExport = isExport;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getCropDistance() {
        return cropDistance;
    }

    public void setCropDistance(String cropDistance) {
        this.cropDistance = cropDistance;
    }

    public String getTotalArea() {
        return totalArea;
    }

    public void setTotalArea(String totalArea) {
        this.totalArea = totalArea;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(String deleteCount) {
        this.deleteCount = deleteCount;
    }

    public String getPrunningDate1() {
        return prunningDate1;
    }

    public void setPrunningDate1(String prunningDate1) {
        this.prunningDate1 = prunningDate1;
    }

    public String getChatniTypeId() {
        return chatniTypeId;
    }

    public void setChatniTypeId(String chatniTypeId) {
        this.chatniTypeId = chatniTypeId;
    }

    public String getPlotPrice() {
        return plotPrice;
    }

    public void setPlotPrice(String plotPrice) {
        this.plotPrice = plotPrice;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getPayment_status() {
        return payment_status;
    }

    public void setPayment_status(String payment_status) {
        this.payment_status = payment_status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getValidUpto() {
        return validUpto;
    }

    public void setValidUpto(String validUpto) {
        this.validUpto = validUpto;
    }
}
