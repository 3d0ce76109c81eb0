/*
 * Shows an embedded video from a study-topic item in a WebView. initView treats the item's file
 * name as markup and extracts the first https URL from it. The URL is wrapped in a full-size
 * iframe and loaded into the WebView with JavaScript enabled. If no https URL is found, the
 * activity finishes at once. The back image is routed through this activity's onClick.
 */
package com.prinenor.schoolmanageent.activities.student;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.responsemodels.student.StudentStudyTopicListResponse;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class StudentWebViewForIFrameActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String YOU_TUBE_KEY = "YOU_TUBE_KEY";
    private Context mContext;
    private StudentStudyTopicListResponse.Datum singleObj;

    private AppCompatImageView imgBack;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_web_view_iframe_activity);
        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = StudentWebViewForIFrameActivity.this;
        // The item arrives under YOU_TUBE_KEY; its file name holds the markup, not a plain file
        // name.
        singleObj = (StudentStudyTopicListResponse.Datum) getIntent().getSerializableExtra(YOU_TUBE_KEY);
        imgBack = findViewById(R.id.imgBack);
        webView = findViewById(R.id.webView);
        // take the URL from the stored markup, starting at "https:" and ending before the next double quote
        // (or the next single quote, or the end of the markup when no double quote follows)
        int start = singleObj.getFileName().indexOf("https:");
        // With no https URL there is nothing to embed, so the activity finishes. The return skips
        // the WebView setup, but onCreate still calls addEventListeners.
        if (start < 0) {
            finish();
            return;
        }
        String url = singleObj.getFileName().substring(start);
        // For example, the markup a="https:X"b gives url https:X"b, the quote is at index 7, and
        // youtubeURL becomes https:X.
        int end = url.indexOf('"');
        if (end < 0) {
            end = url.indexOf('\'');
        }
        String youtubeURL = end < 0 ? url : url.substring(0, end);
        // htmlEncode escapes quotes and ampersands so the URL stays inside the single-quoted src
        // attribute; for example, "&" becomes "&amp;".
        String html = "<iframe src='".concat(TextUtils.htmlEncode(youtubeURL)).concat("' width='100%' height='100%' style='border: none;'></iframe>");
        // The markup is loaded as inline HTML with UTF-8 encoding, not fetched from a URL.
        webView.loadData(html, "text/html", "utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        // A default WebChromeClient is installed so the WebView can handle browser-chrome events
        // from the embedded page.
        webView.setWebChromeClient(new WebChromeClient());
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only imgBack registers this listener, so the switch has a single case.
        int id = view.getId();
        switch (id) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
