package com.synozo.grapesmaster.beans;

/**
 * One farming video (D_Video). The public fields and the getters are the same state.
 */
public class VideoRecycler {

    public String videoId, videoName, videoUrl, videoDescription;

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoDescription() {
        return videoDescription;
    }
}
