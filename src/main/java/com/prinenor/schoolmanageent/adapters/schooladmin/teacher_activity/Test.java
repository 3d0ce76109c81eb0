/*
 * Declares an empty public class with no fields or methods.
 */
package com.prinenor.schoolmanageent.adapters.schooladmin.teacher_activity;

public class Test {

}
