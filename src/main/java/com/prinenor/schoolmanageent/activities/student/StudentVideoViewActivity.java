/*
 * Plays one study-topic video with MKPlayer. onCreate reads the topic item from the intent and
 * builds the file URL from a fixed base path, the item's id and its file name. It registers toast
 * listeners for completion and errors, starts playback and sets the title. The activity's
 * lifecycle and configuration callbacks are forwarded to the player, and a back press goes to the
 * player first.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.khizar1556.mkvideoplayer.MKPlayer;
import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.student.StudentStudyTopicListResponse;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class StudentVideoViewActivity extends AppCompatActivity {

    public static final String MEDIA_INTENT_KEY = "MEDIA_INTENT_KEY";
    private Context mContext;
    private MKPlayer player;
    private StudentStudyTopicListResponse.Datum singleObj;
    private String fileURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_media_view_activity);
        mContext = StudentVideoViewActivity.this;
        singleObj = (StudentStudyTopicListResponse.Datum) getIntent().getSerializableExtra(MEDIA_INTENT_KEY);
        // The id and file name are appended as path segments; for example, id 7 and file name
        // a.mp4 give the base path followed by "7/a.mp4".
        fileURL = "http://media.example/upload/lms/"+singleObj.getId()+"/"+singleObj.getFileName();
        player = new MKPlayer(this);
        // Each listener setter returns an object that takes the next setter, so the three chain;
        // info events are received but ignored.
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "video play completed", Toast.LENGTH_SHORT).show();
            }
        }).onInfo(new MKPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
            }
        }).onError(new MKPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(getApplicationContext(), "video play error", Toast.LENGTH_SHORT).show();
            }
        });
        String title = singleObj.getFldTopicTitle();
        player.play(fileURL);
        player.setTitle(title);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Forwards the pause to the player; the null check covers the case where onCreate did not
     * reach the point of creating it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null)
            player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null)
            player.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the player release its resources when the activity is destroyed.
        if (player != null)
            player.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes configuration changes, such as rotation, on to the player.
        if (player != null)
            player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            // The activity closes only when player.onBackPressed returns false, meaning the player
            // did not consume the press.
            if (!player.onBackPressed())
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

}
