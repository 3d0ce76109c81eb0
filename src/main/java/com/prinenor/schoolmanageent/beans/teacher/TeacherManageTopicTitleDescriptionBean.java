/*
 * Holds a title and a description string, with getters and setters and nothing else.
 */
package com.prinenor.schoolmanageent.beans.teacher;

/**
 * One editable topic row on the add-topic screens: a topic title and its description.
 */
public class TeacherManageTopicTitleDescriptionBean {

    private String topicTitle;
    private String topicDescription;

    public TeacherManageTopicTitleDescriptionBean(String topicTitle, String topicDescription) {
        this.topicTitle = topicTitle;
        this.topicDescription = topicDescription;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    /**
     * The setters let a row's text be changed in place after construction; no checks run, so null
     * or empty values are stored as given.
     */
    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicDescription() {
        return topicDescription;
    }

    public void setTopicDescription(String topicDescription) {
        this.topicDescription = topicDescription;
    }
}
