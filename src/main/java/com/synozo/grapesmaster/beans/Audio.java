/*
 * Carries one audio item's id, title, URL, description and image as public strings, with a static
 * slot that can hold one Audio shared by all callers. The class has no lazy creator: the slot
 * stays null until setAudio stores an object, and getAudio only reads it back.
 */
package com.synozo.grapesmaster.beans;

public class Audio {

    public String audioId;
    public String audioTitle;
    public String audioUrl;
    public String audioDescription;
    public String image;


    /**
     * Static, so one value for the whole class; getAudio returns null until setAudio has run.
     */
    static private Audio audio = null;


    public Audio(String audioId, String audioTitle,String audioUrl,String audioDescription,
                 String image) {
        this.audioId = audioId;
        this.audioTitle = audioTitle;
        this.audioUrl = audioUrl;
        this.audioDescription = audioDescription;
        this.image = image;
    }




    /**
     * Leaves every field null; the setters or direct field access fill them afterwards.
     */
    public Audio(){}

    static public Audio getAudio() {
        return audio;
    }

    public static void setAudio(Audio audio) {
        Audio.audio = audio;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioTitle() {
        return audioTitle;
    }

    public void setAudioTitle(String audioTitle) {
        this.audioTitle = audioTitle;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioDescription() {
        return audioDescription;
    }

    public void setAudioDescription(String audioDescription) {
        this.audioDescription = audioDescription;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
