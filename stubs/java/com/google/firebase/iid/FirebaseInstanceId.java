// Stand-in for the Firebase Instance ID library (not served by any registry here): the token is
// a random UUID made on this device the first time it is asked for and kept in the app's
// SharedPreferences, so it stays the same until the app's data is cleared.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.prinenor.schoolmanageent.utils.SchoolManagementApplication;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS_NAME = "firebase_instance_id";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    /**
     * Bound to the running Application each time, so a new Application (a new process, or a new
     * test) never sees an old one's context.
     */
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(SchoolManagementApplication.getInstance());
    }

    /**
     * An already finished task: its listeners run on the main thread.
     */
    public Task<InstanceIdResult> getInstanceId() {
        if (context == null) {
            return Tasks.forException(new IllegalStateException("The Application has not been created yet"));
        }
        final String token = getOrCreateToken();
        return Tasks.<InstanceIdResult>forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }

    private String getOrCreateToken() {
        synchronized (FirebaseInstanceId.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_TOKEN, token).commit();
            }
            return token;
        }
    }
}
