package com.prinenor.schoolmanageent.customs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.prinenor.schoolmanageent.R;

/**
 * Only the two-argument constructor exists, so creating one in code must pass an AttributeSet.
 */
public class TextField extends AppCompatTextView {

    public TextField(Context context, AttributeSet attrs) {
        // Uses the textFieldStyle theme attribute as the default style.
        super(context, attrs, R.attr.textFieldStyle);
    }
}
