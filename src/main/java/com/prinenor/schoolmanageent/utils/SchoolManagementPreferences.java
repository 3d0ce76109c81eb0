/*
 * Static accessors over one private SharedPreferences file. Every string value has a getter and
 * setter pair that goes through get and set with its own key constant, while the login flag is
 * stored as a boolean. Getters return "" for a key that was never set. Writes go through apply,
 * which updates the in-memory copy at once and writes to disk in the background, so a get right
 * after a set already sees the new value.
 */
package com.prinenor.schoolmanageent.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user, kept in the app's shared preferences: LoginActivity stores it, every screen
 * reads it, logout clears it.
 */
public class SchoolManagementPreferences {

    /**
     * Every accessor reads and writes this one file name; values stored under another name would
     * not be read here.
     */
    private static final String PREFERENCES_NAME = "school_management_preferences";
    /**
     * Stored as a boolean by setLoginStatus, so it must be read with getBoolean; reading it
     * through get, which calls getString, throws ClassCastException.
     */
    private static final String LOGIN_STATUS = "login_status";
    private static final String USER_ID = "user_id";
    private static final String USER_EMAIL_ID = "user_email_id";
    private static final String USER_MOBILE_NUMBER = "user_mobile_number";
    private static final String USER_LOGIN_ID = "user_login_id";
    private static final String STUDENT_LOGIN_ID = "student_login_id";
    private static final String USER_ROLL = "user_roll";
    private static final String USER_STATUS = "user_status";
    private static final String USER_ROLL_NAME = "user_roll_name";
    private static final String SCHOOL_CODE = "school_code";
    private static final String STUDENT_NAME = "student_name";
    private static final String ADMISSION_NO = "admission_no";
    private static final String PROFILE_PICTURE = "profile_picture";
    private static final String CLASS = "class";
    private static final String SECTION = "section";

    /**
     * Each call asks the Context for the file by name; the platform keeps one instance per name,
     * so repeated lookups share the same data.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // A setter given null removes the key, because putString with null acts as a remove, so
        // the getter then returns "" again and never null.
        return getPreferences(context).getString(key, "");
    }

    private static void set(Context context, String key, String value) {
        // apply does not report failure; the value is visible in memory even if the disk write
        // later fails.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void setLoginStatus(Context context, boolean loginStatus) {
        getPreferences(context).edit().putBoolean(LOGIN_STATUS, loginStatus).apply();
    }

    public static void clearAllPreference(Context context) {
        // Removes every key in the file, including the login flag and any keys not named in this
        // class.
        getPreferences(context).edit().clear().apply();
    }

    public static String getUserId(Context context) {
        return get(context, USER_ID);
    }

    public static void setUserId(Context context, String value) {
        set(context, USER_ID, value);
    }

    public static String getUserEmailId(Context context) {
        return get(context, USER_EMAIL_ID);
    }

    public static void setUserEmailId(Context context, String value) {
        set(context, USER_EMAIL_ID, value);
    }

    public static String getUserMobileNumber(Context context) {
        return get(context, USER_MOBILE_NUMBER);
    }

    public static void setUserMobileNumber(Context context, String value) {
        set(context, USER_MOBILE_NUMBER, value);
    }

    public static String getUserLoginId(Context context) {
        return get(context, USER_LOGIN_ID);
    }

    public static void setUserLoginId(Context context, String value) {
        set(context, USER_LOGIN_ID, value);
    }

    public static String getStudentLoginId(Context context) {
        return get(context, STUDENT_LOGIN_ID);
    }

    public static void setStudentLoginId(Context context, String value) {
        set(context, STUDENT_LOGIN_ID, value);
    }

    public static String getUserRoll(Context context) {
        return get(context, USER_ROLL);
    }

    public static void setUserRoll(Context context, String value) {
        set(context, USER_ROLL, value);
    }

    public static String getUserStatus(Context context) {
        return get(context, USER_STATUS);
    }

    public static void setUserStatus(Context context, String value) {
        set(context, USER_STATUS, value);
    }

    public static String getUserRollName(Context context) {
        return get(context, USER_ROLL_NAME);
    }

    public static void setUserRollName(Context context, String value) {
        set(context, USER_ROLL_NAME, value);
    }

    public static String getSchoolCode(Context context) {
        return get(context, SCHOOL_CODE);
    }

    public static void setSchoolCode(Context context, String value) {
        set(context, SCHOOL_CODE, value);
    }

    public static String getStudentName(Context context) {
        return get(context, STUDENT_NAME);
    }

    public static void setStudentName(Context context, String value) {
        set(context, STUDENT_NAME, value);
    }

    public static String getAdmissionNo(Context context) {
        return get(context, ADMISSION_NO);
    }

    public static void setAdmissionNo(Context context, String value) {
        set(context, ADMISSION_NO, value);
    }

    public static String getProfilePicture(Context context) {
        return get(context, PROFILE_PICTURE);
    }

    public static void setProfilePicture(Context context, String value) {
        set(context, PROFILE_PICTURE, value);
    }

    /**
     * Static and taking a Context, so this overloads rather than overrides Object.getClass(); a
     * call with no arguments still reaches Object's method.
     */
    public static String getClass(Context context) {
        return get(context, CLASS);
    }

    public static void setClass(Context context, String value) {
        set(context, CLASS, value);
    }

    public static String getSection(Context context) {
        return get(context, SECTION);
    }

    public static void setSection(Context context, String value) {
        set(context, SECTION, value);
    }
}
