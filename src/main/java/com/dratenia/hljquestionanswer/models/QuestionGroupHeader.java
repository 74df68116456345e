/*
 * Header for a group of questions: a type, a title, a description, a show-more flag and an
 * optional question id.
 */
package com.dratenia.hljquestionanswer.models;

public class QuestionGroupHeader {
    /**
     * All fields are public and mutable, so any holder of the header can change them after it is
     * built.
     */
    public int groupType;
    public String title;
    public String describe;
    public boolean isShowMore;
    public long questionId;


    /**
     * This form leaves questionId at 0.
     */
    public QuestionGroupHeader(int groupType, String title, String describe, boolean isShowMore) {
        this.groupType = groupType;
        this.title = title;
        this.describe = describe;
        this.isShowMore = isShowMore;
    }

    public QuestionGroupHeader(
            int groupType,
            String title,
            String describe,
            boolean isShowMore,
            long questionId) {
        this.groupType = groupType;
        this.title = title;
        this.describe = describe;
        this.isShowMore = isShowMore;
        this.questionId = questionId;
    }
}
