/*
 * Declares an empty public class Test that has no fields, methods or behavior.
 */
package com.prinenor.schoolmanageent.responsemodels.schooladmin.teacher_activity;

public class Test {
}
