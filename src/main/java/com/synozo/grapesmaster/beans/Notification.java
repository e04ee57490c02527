/*
 * Holds one notification's fields as public Strings and keeps a single shared Notification in a
 * static field. The two getNotificationInstance methods create that shared object on their first
 * call and return it afterwards. getNotification and setNotification read or replace the shared
 * object directly, without creating one.
 */
package com.synozo.grapesmaster.beans;

public class Notification {
    /**
     * Starts null and is filled by the first getNotificationInstance call or by setNotification;
     * every caller in the process then sees the same object.
     */
    private static Notification notification;
    public  String notificationId;
    public  String notificationTitle;
    public  String openUrl;
    public  String bigPicture;
    public  String notificationMessage;
    public  String isStatus;
    public  String bigText;
    /**
     * date and isClicked are plain text; no format or flag value is checked here.
     */
    public  String date;
    public  String isClicked;

    /**
     * Being an instance method, it needs some Notification object to be called on, yet it returns
     * the shared static one, which is usually not the object it was called on.
     */
    public Notification getNotificationInstance(){
        if(notification ==null){
            notification = new Notification();
        }
        return notification;
    }

    /**
     * The arguments are used only while the shared slot is empty; once an instance exists, for
     * example after an earlier call with other values, they are ignored and the existing object is
     * returned unchanged.
     */
    public Notification getNotificationInstance(String notificationId,String notificationTitle,String openUrl,String bigPicture,String notificationMessage,String isStatus,String bigText,String date,String isClicked){
        if(notification ==null){
            notification = new Notification(notificationId,notificationTitle,openUrl,bigPicture,notificationMessage,isStatus,bigText,date,isClicked);
        }
        return notification;
    }
    public Notification(String notificationId,String notificationTitle,String openUrl,String bigPicture,String notificationMessage,String isStatus,String bigText,String date,String isClicked) {
        this.notificationId = notificationId;
        this.notificationTitle = notificationTitle;
        this.openUrl = openUrl;
        this.bigPicture = bigPicture;
        this.notificationMessage = notificationMessage;
        this.isStatus = isStatus;
        this.bigText = bigText;
        this.date = date;
        this.isClicked = isClicked;
    }
    public Notification(){

    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public static Notification getNotification() {
        return notification;
    }

    /**
     * Passing null empties the slot, so the next getNotificationInstance call builds a fresh
     * object.
     */
    public static void setNotification(Notification notification) {
        Notification.notification = notification;
    }

    public String getIsClicked() {
        return isClicked;
    }

    public void setIsClicked(String isClicked) {
        this.isClicked = isClicked;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public String getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(String isStatus) {
        this.isStatus = isStatus;
    }

    public String getBigText() {
        return bigText;
    }

    public void setBigText(String bigText) {
        this.bigText = bigText;
    }
}
