package com.synozo.grapesmaster.beans;

/**
 * One discussion-forum question category (QCat). The public fields and the getters are the same state.
 */
public class QuestionCategory {

    public String catId, Catname;

    public String getCatId() {
        return catId;
    }

    public String getCatname() {
        return Catname;
    }
}
