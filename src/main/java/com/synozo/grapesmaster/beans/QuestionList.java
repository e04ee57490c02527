/*
 * Holds one question record as public string fields: question text, answer, image references,
 * registration date, user, plot and question ids, row, delete count, video URL and a like value.
 * The fields can be reached directly or through getters and setters. A single shared object can
 * also sit in a static field: getInstance creates it lazily with the empty constructor,
 * getQuestionList reads it without creating it, and setQuestionList replaces it. The list adapter
 * in this package reads the question, answer and image of each record.
 */
package com.synozo.grapesmaster.beans;

public class QuestionList {

    public String Question;
    public String  QuestionAnswer;
    public String  Image;
    public String  RegDate;
    public String  QuestionId;
    /**
     * Shared object behind getInstance; it stays null until getInstance or setQuestionList assigns
     * it.
     */
    private static QuestionList questionList;
    public String Row, userId, plotId, DeleteCount;
    /**
     * ADMIN_IMG, VIDEO_URL and Like are not set by the ten-argument constructor, so they stay null
     * unless their setters or direct assignment fill them. adminImage, which the constructor does
     * fill, is a separate field from ADMIN_IMG with its own accessors.
     */
    public String adminImage, ADMIN_IMG, VIDEO_URL,Like;

    public String getADMIN_IMG() {
        return ADMIN_IMG;
    }

    public void setADMIN_IMG(String ADMIN_IMG) {
        this.ADMIN_IMG = ADMIN_IMG;
    }

    public String getVIDEO_URL() {
        return VIDEO_URL;
    }

    public void setVIDEO_URL(String VIDEO_URL) {
        this.VIDEO_URL = VIDEO_URL;
    }

    public String getLike() {
        return Like;
    }

    public void setLike(String like) {
        Like = like;
    }

    public QuestionList(){

    }

    /**
     * The argument order differs from the field declarations: userId and plotId come first and
     * adminImage last. Because every argument is a String, swapping two of them compiles but
     * stores the values in the wrong fields.
     */
    public QuestionList(String userId, String plotId, String questionId, String question, String questionAnswer,
                        String regDate, String image, String row, String deleteCount, String adminImage) {
        this.userId = userId;
        this.plotId = plotId;
        QuestionId = questionId;
        Question = question;
        QuestionAnswer = questionAnswer;
        RegDate = regDate;
        Image = image;
        Row = row;
        DeleteCount = deleteCount;
        this.adminImage = adminImage;
    }

    public String getAdminImage() {
        return adminImage;
    }

    public void setAdminImage(String adminImage) {
        this.adminImage = adminImage;
    }

    /**
     * Creates the shared object on the first call and returns that same object afterwards; after
     * setQuestionList(null), the next call creates a fresh empty one.
     */
    public static QuestionList getInstance() {
        if (questionList == null){
            questionList = new QuestionList();

        }
        return  questionList;
    }

    public String getRegDate() {
        return RegDate;
    }

    public void setRegDate(String regDate) {
        RegDate = regDate;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getQuestion() {
        return Question;
    }

    public void setQuestion(String question) {
        Question = question;
    }

    public String getQuestionAnswer() {
        return QuestionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        QuestionAnswer = questionAnswer;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    /**
     * Unlike getInstance, this returns null rather than creating an object when none is shared
     * yet.
     */
    public static QuestionList getQuestionList() {
        return questionList;
    }

    public static void setQuestionList(QuestionList questionList) {
        QuestionList.questionList = questionList;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRow() {
        return Row;
    }

    public void setRow(String row) {
        Row = row;
    }

    public String getPlotId() {
        return plotId;
    }

    public void setPlotId(String plotId) {
        this.plotId = plotId;
    }

    public String getDeleteCount() {
        return DeleteCount;
    }

    public void setDeleteCount(String deleteCount) {
        DeleteCount = deleteCount;
    }
}
