package com.prinenor.schoolmanageent.beans.student;

/**
 * One student dashboard tile: a title and a drawable resource id for its icon.
 */
public class StudentDashboardBean {

    private String title;
    private int icon;

    public StudentDashboardBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
