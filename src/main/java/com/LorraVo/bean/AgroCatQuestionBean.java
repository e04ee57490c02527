/*
 * Holds DTQ_NAME and DTQ_DESCRIPTION as public strings whose getters and setters store and return
 * them unchanged.
 */
package com.LorraVo.bean;

public class AgroCatQuestionBean {
    /**
     * Both start as null until a setter or a direct field write fills them.
     */
    public String DTQ_NAME, DTQ_DESCRIPTION;

    public String getDTQ_NAME() {
        return DTQ_NAME;
    }

    public void setDTQ_NAME(String DTQ_NAME) {
        this.DTQ_NAME = DTQ_NAME;
    }

    public String getDTQ_DESCRIPTION() {
        return DTQ_DESCRIPTION;
    }

    public void setDTQ_DESCRIPTION(String DTQ_DESCRIPTION) {
        this.DTQ_DESCRIPTION = DTQ_DESCRIPTION;
    }
}
