/*
 * Mutable holder for one answer while a question is being updated. It stores an answer ID, the
 * answer text, and two flags, isNewOption and isThisCorrectAnswer. The constructor sets all four,
 * and each has an unchecked getter and setter.
 */
package com.prinenor.schoolmanageent.beans.teacher;

public class TeacherUpdateQuestionBean {
    private String answerId,answer;
    private boolean isNewOption,isThisCorrectAnswer ;

    public TeacherUpdateQuestionBean(String answerId, String answer, boolean isNewOption, boolean isThisCorrectAnswer) {
        this.answerId = answerId;
        this.answer = answer;
        this.isNewOption = isNewOption;
        this.isThisCorrectAnswer = isThisCorrectAnswer;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isNewOption() {
        return isNewOption;
    }

    /**
     * The boolean setters drop the "is" prefix, so they pair with isNewOption and
     * isThisCorrectAnswer as bean properties.
     */
    public void setNewOption(boolean newOption) {
        isNewOption = newOption;
    }

    public boolean isThisCorrectAnswer() {
        return isThisCorrectAnswer;
    }

    public void setThisCorrectAnswer(boolean thisCorrectAnswer) {
        isThisCorrectAnswer = thisCorrectAnswer;
    }
}
