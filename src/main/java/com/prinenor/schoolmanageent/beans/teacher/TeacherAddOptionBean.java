/*
 * Mutable holder for one answer option of a question. It stores an option ID, the title text for
 * its row layout, the option text, and a flag marking whether this option is the correct answer.
 * The constructor sets all four values, and each has a plain getter and setter, with no validation
 * or cross-field checks.
 */
package com.prinenor.schoolmanageent.beans.teacher;

public class TeacherAddOptionBean {

    private String optionID;
    private String optionRowLayoutTitleName;
    private String option;
    private boolean isThisCorrectAnswer;

    public TeacherAddOptionBean(String optionID, String optionRowLayoutTitleName, String option, boolean isThisCorrectAnswer) {
        this.optionID = optionID;
        this.optionRowLayoutTitleName = optionRowLayoutTitleName;
        this.option = option;
        this.isThisCorrectAnswer = isThisCorrectAnswer;
    }

    public String getOptionID() {
        return optionID;
    }

    public void setOptionID(String optionID) {
        this.optionID = optionID;
    }

    public String getOptionRowLayoutTitleName() {
        return optionRowLayoutTitleName;
    }

    public void setOptionRowLayoutTitleName(String optionRowLayoutTitleName) {
        this.optionRowLayoutTitleName = optionRowLayoutTitleName;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public boolean isThisCorrectAnswer() {
        return isThisCorrectAnswer;
    }

    /**
     * Drops the leading "is" from the field name, pairing with the accessor isThisCorrectAnswer as
     * a bean property.
     */
    public void setThisCorrectAnswer(boolean thisCorrectAnswer) {
        isThisCorrectAnswer = thisCorrectAnswer;
    }
}
