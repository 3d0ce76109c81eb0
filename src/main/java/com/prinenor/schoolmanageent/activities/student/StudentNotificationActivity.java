/*
 * Shows the notification screen's layout with a working back button. The list view and the
 * no-record panel are bound, but no data is loaded and neither visibility is changed, so both keep
 * the state set in the layout.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinenor.schoolmanageent.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class StudentNotificationActivity extends AppCompatActivity {

    private Context mContext;

    private AppCompatImageView imgBack;
    private RelativeLayout relativeNoRecordFound;
    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_notification);

        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump, as the other student screens do, so inflated views
        // pass through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = StudentNotificationActivity.this;

        imgBack = findViewById(R.id.imgBack);
        relativeNoRecordFound = findViewById(R.id.relativeNoRecordFound);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void addEventListeners() {
       // The back arrow only finishes this activity, returning to whichever screen started it.
       imgBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
    }
}
