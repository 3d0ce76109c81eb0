/*
 * Declares the student's main activity, whose onCreate only calls the superclass, so it sets no
 * layout and shows no content of its own.
 */
package com.prinenor.schoolmanageent.activities.student.dashboard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class StudentMainActivity extends AppCompatActivity {

    //------------------------------------------OnCreate-------------------------------------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
