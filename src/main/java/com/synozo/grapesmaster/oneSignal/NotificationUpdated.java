/*
 * Holds one notification row as plain strings; counts and statuses are strings too, so callers
 * parse or compare them as text. The long constructor copies each parameter into the same-named
 * public field. The empty constructor leaves every field null. Each getter returns its field
 * unchanged.
 */
package com.synozo.grapesmaster.oneSignal;

/**
 * One notification of GetAllNotification, with the reader's seen and like state. The public
 * fields and the getters are the same state.
 */
public class NotificationUpdated {

    /**
     * The fields are public and not final, so code that assigns one after construction changes
     * what the matching getter returns.
     */
    public String row, notificationId, notificationTitle, notificationMessage, status, image, regDate,
            seenStatus, notSeenCount, notificationDetails, userStatus, likeStatus, likeCount;

    public NotificationUpdated() {
    }

    /**
     * All thirteen parameters are Strings taken by position, so swapping two arguments still
     * compiles. Callers must keep this exact order.
     */
    public NotificationUpdated(String row, String notificationId, String notificationTitle, String notificationMessage,
                               String status, String image, String regDate, String seenStatus, String notSeenCount,
                               String notificationDetails, String userStatus, String likeStatus, String likeCount) {
        this.row = row;
        this.notificationId = notificationId;
        this.notificationTitle = notificationTitle;
        this.notificationMessage = notificationMessage;
        this.status = status;
        this.image = image;
        this.regDate = regDate;
        this.seenStatus = seenStatus;
        this.notSeenCount = notSeenCount;
        this.notificationDetails = notificationDetails;
        this.userStatus = userStatus;
        this.likeStatus = likeStatus;
        this.likeCount = likeCount;
    }

    public String getRow() {
        return row;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getSeenStatus() {
        return seenStatus;
    }

    public String getNotSeenCount() {
        return notSeenCount;
    }

    public String getNotificationDetails() {
        return notificationDetails;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public String getLikeCount() {
        return likeCount;
    }
}
