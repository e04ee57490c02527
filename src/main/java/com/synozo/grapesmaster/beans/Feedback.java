/*
 * Holds one feedback entry's id, user id, rating and text as public strings.
 */
package com.synozo.grapesmaster.beans;

public class Feedback
{
    private static final long serialVersionUID = 00000L;
    public String FEEDBACK_ID;
    public String USER_ID;
    public String RATES;
    public String FEEDBACK_TEXT;


    public Feedback() {
    }
}
