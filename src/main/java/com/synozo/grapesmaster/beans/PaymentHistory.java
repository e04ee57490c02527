/*
 * One package purchase for a plot, with its amounts, dates and package details.
 */
package com.synozo.grapesmaster.beans;

/**
 * One package purchase of a plot (GetPackageHistory). The public fields and the getters are the same state.
 */
public class PaymentHistory {

    /**
     * Amounts, points, days and dates are all kept as Strings exactly as received; fields without
     * getters, such as pphId, plotId, transactionId and status, are read directly.
     */
    public String row, pphId, userId, plotId, transactionId, amount, paymentStatus, orderId, packageId, packageAmount, refPoint, discount, regDate, expDate, startDate, status, packageName, packageDays, packageDesc, ccCode;

    public String getAmount() {
        return amount;
    }

    public String getPackageAmount() {
        return packageAmount;
    }

    public String getRefPoint() {
        return refPoint;
    }

    public String getDiscount() {
        return discount;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageDays() {
        return packageDays;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public String getCcCode() {
        return ccCode;
    }
}
