/*
 * Shows one image full screen from a URL that the launching intent passes under IMAGE_KEY, loads
 * it with Glide, makes it zoomable with pinch gestures, and closes on the back button.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler;
import com.bumptech.glide.Glide;
import com.prinenor.schoolmanageent.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class StudentImageViewActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String IMAGE_KEY = "IMAGE_KEY";
    private Context mContext;
    private String fileURL;
    private AppCompatImageView imgBack, imgContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_image_view_activity);

        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = this;
        // Read once in initView, which onCreate calls right after setting the layout, so the views
        // found below already exist.
        fileURL = getIntent().getStringExtra(IMAGE_KEY);
        imgBack = (AppCompatImageView) findViewById(R.id.imgBack);
        imgContent = (AppCompatImageView) findViewById(R.id.imgContent);


        // Glide loads asynchronously, so the image appears after onCreate returns; the next line
        // attaches the pinch-to-zoom library's touch handler, which handles zoom gestures on the
        // image view.
        Glide.with(this)
                .load(fileURL)
                .into(imgContent);
        imgContent.setOnTouchListener(new ImageMatrixTouchHandler(mContext));
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.imgBack)
            finish();

    }

}
