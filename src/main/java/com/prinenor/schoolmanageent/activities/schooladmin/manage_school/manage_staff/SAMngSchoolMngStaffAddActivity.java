/*
 * Activity whose onCreate only calls the superclass; it sets no content view, so the screen stays
 * empty.
 */
package com.prinenor.schoolmanageent.activities.schooladmin.manage_school.manage_staff;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SAMngSchoolMngStaffAddActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
