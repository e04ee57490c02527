/*
 * Pairs a user id with an image URL string and keeps one shared instance in a static field. The
 * getGetProfilePhotoInstance factories create it on first use and return it afterwards.
 * getGetProfilePhoto and setGetProfilePhoto read or swap it without creating one.
 */
package com.synozo.grapesmaster.beans;

public class GetProfilePhoto {

    private static GetProfilePhoto getProfilePhoto;

    public String userId;
    public String imageUrl;

    public static GetProfilePhoto getGetProfilePhotoInstance() {
        if (getProfilePhoto == null) {

            getProfilePhoto = new GetProfilePhoto();


        }
        return getProfilePhoto;
    }

    /**
     * The user id and URL are applied only when the shared instance is first created; later calls
     * return the existing pair unchanged.
     */
    public static GetProfilePhoto getGetProfilePhotoInstance(String userId, String imageUrl) {
        if (getProfilePhoto == null) {

            getProfilePhoto = new GetProfilePhoto( userId,  imageUrl);


        }
        return getProfilePhoto;
    }
    public GetProfilePhoto(String userId, String imageUrl) {
        this.userId = userId;
        this.imageUrl = imageUrl;
    }
    public GetProfilePhoto() {
    }

    /**
     * Returns null until a factory or setter has stored an instance.
     */
    public static GetProfilePhoto getGetProfilePhoto() {
        return getProfilePhoto;
    }

    public static void setGetProfilePhoto(GetProfilePhoto getProfilePhoto) {
        GetProfilePhoto.getProfilePhoto = getProfilePhoto;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
