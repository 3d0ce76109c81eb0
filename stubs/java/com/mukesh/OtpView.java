// Stand-in for the OtpView library (not served by any registry here): the one-time-code field,
// here a plain text field that the screen reads with getText().
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {

    public OtpView(Context context) {
        super(context);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
