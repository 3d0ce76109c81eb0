package com.prinenor.schoolmanageent.beans.teacher;

/**
 * One editable topic row on the update-topic screens: title, description and the stored topic id ("" for a new row).
 */
public class TeacherManageTopicUpdateTitleDescriptionBean {

    private String topicTitle;
    private String topicDescription;
    private String topicId;

    public TeacherManageTopicUpdateTitleDescriptionBean(String topicTitle, String topicDescription, String topicId) {
        this.topicTitle = topicTitle;
        this.topicDescription = topicDescription;
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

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
