/*
 * Holds one package offer as eight String fields: package id, name, days, amount, description,
 * discount, status and myRefPoint. An instance is built with the eight-argument constructor, or
 * empty and then filled through setters. A private static slot, declared below its accessors, can
 * hold one shared instance. There is no lazy creation, so getVoucherCodeGet returns null until
 * setVoucherCodeGet is called.
 */
package com.synozo.grapesmaster.beans;

public class VoucherCodeGet {
    public String packageId;
    public String packageName;
    public String packageDays;
    public String packageAmt;
    public String packageDesc;
    public String packageDiscount;
    public String status;
    public  String getMyRefPoint() {
        return myRefPoint;
    }



    public void setMyRefPoint(String myRefPoint) {
        this.myRefPoint = myRefPoint;
    }

    public String myRefPoint;

    /**
     * myRefPoint is the last argument, after status. Amount, days and discount arrive as text, so
     * a value such as an empty string is stored unchanged and only matters if later parsed.
     */
    public VoucherCodeGet(String packageId, String packageName, String packageDays, String packageAmt, String packageDesc, String packageDiscount, String status,String myRefPoint) {
        this.packageId = packageId;
        this.packageName = packageName;
        this.packageDays = packageDays;
        this.packageAmt = packageAmt;
        this.packageDesc = packageDesc;
        this.packageDiscount = packageDiscount;
        this.status = status;
        this.myRefPoint = myRefPoint;
    }
    /**
     * Leaves all eight fields null.
     */
    public VoucherCodeGet() {

    }

    public static VoucherCodeGet getVoucherCodeGet() {
        return voucherCodeGet;
    }

    public static void setVoucherCodeGet(VoucherCodeGet voucherCodeGet) {
        VoucherCodeGet.voucherCodeGet = voucherCodeGet;
    }

    /**
     * Referenced by the static methods above; using a field before its declaration inside a method
     * body is legal in Java.
     */
    private static VoucherCodeGet voucherCodeGet;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageDays() {
        return packageDays;
    }

    public void setPackageDays(String packageDays) {
        this.packageDays = packageDays;
    }

    public String getPackageAmt() {
        return packageAmt;
    }

    public void setPackageAmt(String packageAmt) {
        this.packageAmt = packageAmt;
    }

    public String getPackageDesc() {
        return packageDesc;
    }

    public void setPackageDesc(String packageDesc) {
        this.packageDesc = packageDesc;
    }

    public String getPackageDiscount() {
        return packageDiscount;
    }

    public void setPackageDiscount(String packageDiscount) {
        this.packageDiscount = packageDiscount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
