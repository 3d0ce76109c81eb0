/*
 * Shows a teacher's subject topic planner screen with tappable session, teacher, class, section
 * and subject fields plus add and cancel buttons. onCreate inflates the layout, initView looks up
 * the views, and addEventListeners routes every registered click to this activity's onClick. Only
 * the back image and the cancel button act, and both close the screen. Taps on the other
 * registered views reach onClick and do nothing.
 */
package com.prinenor.schoolmanageent.activities.teacher.teacheractivity.topicplanner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.prinenor.schoolmanageent.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class TeacherSubjectTopicPlannerActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private AppCompatImageView imgBack;
    private AppCompatTextView txtSelectSession,txtSelectTeacher,txtSelectClass,txtSelectSection,txtSelectSubject;
    private AppCompatButton btnAdd,btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById finds views only in the
        // inflated content.
        setContentView(R.layout.activity_teacher_subject_topic_planner);
        initView();
        addEventListeners();
    }

    /**
     * Wraps the base context with ViewPump so its interceptors take part in view inflation for
     * this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView(){
        mContext = TeacherSubjectTopicPlannerActivity.this;

        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        txtSelectSession = (AppCompatTextView) findViewById(R.id.txtSelectSession);
        txtSelectTeacher = (AppCompatTextView) findViewById(R.id.txtSelectTeacher);
        txtSelectClass = (AppCompatTextView) findViewById(R.id.txtSelectClass);
        txtSelectSection = (AppCompatTextView) findViewById(R.id.txtSelectSection);
        txtSelectSubject = (AppCompatTextView) findViewById(R.id.txtSelectSubject);

        btnAdd = (AppCompatButton) findViewById(R.id.btnAdd);
        btnCancel = (AppCompatButton) findViewById(R.id.btnCancel);
    }

    /**
     * Must run after initView, because the fields used here are null until the views are looked
     * up.
     */
    private void addEventListeners(){
        imgBack.setOnClickListener(this);
        txtSelectSession.setOnClickListener(this);
        txtSelectTeacher.setOnClickListener(this);
        txtSelectClass.setOnClickListener(this);
        txtSelectSection.setOnClickListener(this);
        txtSelectSubject.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall out of the switch with no effect.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }
}
