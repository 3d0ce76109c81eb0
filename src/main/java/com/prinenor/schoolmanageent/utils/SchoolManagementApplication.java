package com.prinenor.schoolmanageent.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.prinenor.schoolmanageent.R;

import io.github.inflationx.viewpump.ViewPump;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the one Retrofit instance that every screen uses to reach the school's
 * server. The base URL is the string resource base_url.
 */
public class SchoolManagementApplication extends Application {

    private static SchoolManagementApplication mInstance;
    private Retrofit retrofit;

    public static synchronized SchoolManagementApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        ViewPump.init(ViewPump.builder().build());
    }

    public Retrofit getRequestQueue() {
        if (retrofit == null) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainHandler::post)
                    .build();
        }
        return retrofit;
    }
}
