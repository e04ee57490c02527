/*
 * Pairs a userId with a profilePhoto string and keeps one shared instance, which the static
 * getProfilePhotUpdateInstance factories create on first use.
 */
package com.synozo.grapesmaster.beans;

public class ProfilePhotUpdate {
    private static ProfilePhotUpdate profilePhotUpdate;
    public String userId;
    public String profilePhoto;

    public static ProfilePhotUpdate getProfilePhotUpdateInstance(){
        if(profilePhotUpdate==null){
            profilePhotUpdate = new ProfilePhotUpdate();
        }
        return profilePhotUpdate;
    }

    /**
     * Uses its arguments only when no shared instance exists; after the first creation, later
     * calls return the existing object with its original values, so changes must go through its
     * setters instead.
     */
    public static ProfilePhotUpdate getProfilePhotUpdateInstance(String userId,String profilePhoto){
        if(profilePhotUpdate==null){
            profilePhotUpdate = new ProfilePhotUpdate(userId,profilePhoto);
        }
        return profilePhotUpdate;
    }
    public ProfilePhotUpdate(String userId, String profilePhoto) {
        this.userId = userId;
        this.profilePhoto = profilePhoto;
    }

    public ProfilePhotUpdate() {
    }

    public static ProfilePhotUpdate getProfilePhotUpdate() {
        return profilePhotUpdate;
    }

    /**
     * Setting null resets the slot, so the next factory call creates a new object.
     */
    public static void setProfilePhotUpdate(ProfilePhotUpdate profilePhotUpdate) {
        ProfilePhotUpdate.profilePhotUpdate = profilePhotUpdate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }
}
