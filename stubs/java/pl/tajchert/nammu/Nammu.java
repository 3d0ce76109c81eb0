// Stand-in for the Nammu runtime-permission library (not served by any registry here): asks
// Android for a permission with ActivityCompat.requestPermissions and, when the activity forwards
// onRequestPermissionsResult, tells the waiting PermissionCallback whether it was granted.
package pl.tajchert.nammu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class Nammu {

    /**
     * Request codes handed out here. FragmentActivity only accepts codes that fit in 16 bits.
     */
    private static final int FIRST_REQUEST_CODE = 0x4E00;
    private static final int LAST_REQUEST_CODE = 0x4EFF;

    private static final Map<Integer, PermissionCallback> pending = new HashMap<>();
    private static int nextRequestCode = FIRST_REQUEST_CODE;

    private Nammu() {
    }

    /**
     * Nothing needs setting up: askForPermission takes the activity it asks from. Kept so the
     * screens that call it compile.
     */
    public static void init(Context context) {
    }

    /**
     * Calls permissionGranted at once when the permission is already held; otherwise shows
     * Android's permission dialog and waits for onRequestPermissionsResult.
     */
    public static void askForPermission(Activity activity, String permission, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.permissionGranted();
            return;
        }
        int requestCode;
        synchronized (pending) {
            requestCode = nextRequestCode;
            nextRequestCode = nextRequestCode == LAST_REQUEST_CODE ? FIRST_REQUEST_CODE : nextRequestCode + 1;
            pending.put(requestCode, callback);
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * To be called from the activity's onRequestPermissionsResult. Results for requests that were
     * not made here are ignored. An empty result (the request was interrupted) counts as refused.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback;
        synchronized (pending) {
            callback = pending.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.permissionGranted();
        } else {
            callback.permissionRefused();
        }
    }
}
