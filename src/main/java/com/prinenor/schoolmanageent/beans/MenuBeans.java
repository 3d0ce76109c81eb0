package com.prinenor.schoolmanageent.beans;

/**
 * One menu tile: a drawable resource id for the icon, a title and a description.
 */
public class MenuBeans {

    private int iconName;
    private String titleName;
    private String descriptionName;

    public MenuBeans(int iconName, String titleName, String descriptionName) {
        this.iconName = iconName;
        this.titleName = titleName;
        this.descriptionName = descriptionName;
    }

    public int getIconName() {
        return iconName;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getDescriptionName() {
        return descriptionName;
    }
}
