package com.prinenor.schoolmanageent.beans.schooladmin;

/**
 * One month choice for the month picker: its display name and its number as a string ("1" to "12").
 */
public class MonthBeans {

    private String monthName;
    private String monthId;

    public MonthBeans(String monthName, String monthId) {
        this.monthName = monthName;
        this.monthId = monthId;
    }

    public String getMonthName() {
        return monthName;
    }

    public String getMonthId() {
        return monthId;
    }
}
