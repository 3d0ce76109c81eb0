/*
 * Static helpers for the UI: a short toast, a long snackbar, a check for an active connected
 * network, hiding the soft keyboard of the focused view, and an e-mail format check.
 */
package com.prinenor.schoolmanageent.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

/**
 * Small helpers shared by every screen: messages, network check, keyboard and e-mail check.
 */
public class CommonUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showSneakBar(View view, String message) {
        // A null message is turned into "" before it reaches Snackbar.make.
        Snackbar.make(view, message == null ? "" : message, Snackbar.LENGTH_LONG).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both a missing ConnectivityManager and no active network make the method return false.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void hideSoftKeyboard(Activity activity) {
        View focused = activity.getCurrentFocus();
        // The keyboard is hidden through the focused view's window token, so with nothing focused
        // the call does nothing.
        if (focused != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
