package com.prinenor.schoolmanageent.activities.student;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.utils.CommonUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Shows one PDF, given by its address, in a WebView under the toolbar row. Every caller puts the
 * address as a String under PDF_INTENT_DATA_KEY.
 */
public class StudentNewPDFViewActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String PDF_INTENT_DATA_KEY = "PDF_INTENT_DATA_KEY";
    private Context mContext;
    private String fileURL;

    private AppCompatImageView imgBack;
    private AppCompatTextView txtToolbarTitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_new_pdf_view);
        initView();
        addEventListeners();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initView() {
        mContext = StudentNewPDFViewActivity.this;
        fileURL = getIntent().getStringExtra(PDF_INTENT_DATA_KEY);
        imgBack = findViewById(R.id.imgBack);
        txtToolbarTitle = findViewById(R.id.txtToolbarTitle);
        webView = findViewById(R.id.webView);

        txtToolbarTitle.setText("View PDF");

        // A missing address shows a toast and leaves the page blank.
        if (TextUtils.isEmpty(fileURL)) {
            CommonUtils.showToast(mContext, "PDF File not available.");
            return;
        }
        // The file name, the part after the last '/', becomes the title when there is one.
        String fileName = fileURL.substring(fileURL.lastIndexOf('/') + 1);
        if (!TextUtils.isEmpty(fileName)) {
            txtToolbarTitle.setText(fileName);
        }
        // The WebViewClient keeps the page inside this screen instead of handing it to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(fileURL);
    }

    private void addEventListeners() {
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgBack)
            finish();
    }
}
