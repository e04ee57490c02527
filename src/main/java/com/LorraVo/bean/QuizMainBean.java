/*
 * Groups a quiz question's text fields with a list of SubQuizBean items; the list starts null.
 */
package com.LorraVo.bean;

import java.util.ArrayList;

public class QuizMainBean {
    public String FO_ID;
    public String QUESTION;
    public String IS_COMPLETED;
    public String ANSWER_ID;

    public ArrayList<SubQuizBean> subCatagoryModels;
}
