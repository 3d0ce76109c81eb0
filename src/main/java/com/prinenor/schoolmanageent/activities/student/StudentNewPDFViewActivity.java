package com.prinenor.schoolmanageent.activities.student;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.prinenor.schoolmanageent.R;
import com.prinenor.schoolmanageent.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Shows one PDF, given by its address, as page images in a WebView under the toolbar row. Every
 * caller puts the address as a String under PDF_INTENT_DATA_KEY.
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
        // A WebView cannot draw a PDF, so the file is fetched off the main thread and its pages
        // are drawn by PdfRenderer into images that the WebView shows one under another.
        webView.getSettings().setBuiltInZoomControls(true);
        new Thread(this::showPdf).start();
    }

    private void showPdf() {
        StringBuilder html = new StringBuilder("<html><body style=\"margin:0\">");
        try {
            File file = new File(getCacheDir(), "view.pdf");
            try (InputStream in = new URL(fileURL).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                html.append("<img width=\"100%\" src=\"data:image/png;base64,")
                        .append(Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)).append("\"/>");
            }
            renderer.close();
        } catch (Exception e) {
            // An address that cannot be fetched, or a file that is not a readable PDF.
            runOnUiThread(() -> CommonUtils.showToast(mContext, "PDF File not available."));
            return;
        }
        runOnUiThread(() -> webView.loadDataWithBaseURL(null, html.append("</body></html>").toString(), "text/html", "utf-8", null));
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
