/*
 * Groups a title and description with two lists, one of VideoSubModel items and one of
 * VideoPdfListModel items.
 */
package com.LorraVo.bean;

import com.LorraVo.ui.Courses.VideoPdfListModel;

import java.util.ArrayList;

public class VideoMainModel {

    public String Title, Description;

    /**
     * Each instance creates both lists up front, so callers can add items at once without a null
     * check.
     */
    public ArrayList<VideoSubModel> arrayListVideoSubList = new ArrayList<VideoSubModel>();

    public ArrayList<VideoPdfListModel> arrayListPdfList = new ArrayList<VideoPdfListModel>();

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
