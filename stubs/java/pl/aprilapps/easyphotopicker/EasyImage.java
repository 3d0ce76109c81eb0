// Stand-in for the EasyImage photo-picker library (not served by any registry here): opens the
// camera (MediaStore.ACTION_IMAGE_CAPTURE into a file of this app, through its FileProvider) or
// the gallery (ACTION_GET_CONTENT, else ACTION_PICK, for images), and in handleActivityResult
// gives the caller the picture as a File, copying a gallery content Uri into the cache dir first.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class EasyImage {

    public enum ImageSource {
        GALLERY, CAMERA
    }

    private static final String TAG = "EasyImage";
    /** Request codes of the two pickers; FragmentActivity only accepts codes that fit in 16 bits. */
    private static final int REQUEST_CAMERA = 0x3A61;
    private static final int REQUEST_GALLERY = 0x3A62;
    /** Kept in preferences, so a result still finds them after the activity was recreated. */
    private static final String PREFS_NAME = "easy_image";
    private static final String KEY_CAMERA_FILE = "camera_file";
    private static final String KEY_TYPE = "type";
    private static final String FOLDER = "EasyImage";

    private EasyImage() {
    }

    /**
     * Starts the camera app, which writes the picture into a new file of this app, shared through
     * the app's FileProvider (the first provider in the manifest that is one). Its paths must
     * cover the app's cache folder (or its external pictures, external cache or files folder).
     *
     * @throws IllegalStateException when there is no such provider: the manifest must declare it
     */
    public static void openCameraForImage(Activity activity, int type) {
        String authority = fileProviderAuthority(activity);
        File target = null;
        Uri uri = null;
        File[] dirs = {new File(activity.getCacheDir(), FOLDER),
                activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                activity.getExternalCacheDir(),
                new File(activity.getFilesDir(), FOLDER)};
        for (int i = 0; i < dirs.length && authority != null && uri == null; i++) {
            File dir = dirs[i];
            if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
                continue;
            }
            target = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
            try {
                uri = FileProvider.getUriForFile(activity, authority, target);
            } catch (IllegalArgumentException notCovered) {
                // this folder is not in the provider's paths: try the next one
            }
        }
        if (uri == null) {
            throw new IllegalStateException("The camera needs a FileProvider in the manifest whose"
                    + " paths include the cache folder (<cache-path name=\"images\" path=\".\" />)");
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        prefs(activity).edit()
                .putString(KEY_CAMERA_FILE, target.getAbsolutePath())
                .putInt(KEY_TYPE, type)
                .commit();
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No camera app", e);
        }
    }

    /**
     * Starts a picker for one image from the device's gallery or files.
     */
    public static void openGallery(Activity activity, int type) {
        prefs(activity).edit().putInt(KEY_TYPE, type).commit();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
            } catch (ActivityNotFoundException e2) {
                Log.w(TAG, "No gallery app", e2);
            }
        }
    }

    /**
     * To be called from the activity's onActivityResult. Results of other requests are ignored,
     * and so is a cancelled pick (a cancelled camera's empty file is deleted).
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data,
                                            Activity activity, DefaultCallback callbacks) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) {
            return;
        }
        SharedPreferences prefs = prefs(activity);
        int type = prefs.getInt(KEY_TYPE, 0);
        ImageSource source = requestCode == REQUEST_CAMERA ? ImageSource.CAMERA : ImageSource.GALLERY;
        File file;
        try {
            if (source == ImageSource.CAMERA) {
                String path = prefs.getString(KEY_CAMERA_FILE, null);
                prefs.edit().remove(KEY_CAMERA_FILE).apply();
                file = path == null ? null : new File(path);
                if (resultCode != Activity.RESULT_OK) {
                    if (file != null) {
                        file.delete();
                    }
                    return;
                }
                if (file == null) {
                    throw new IOException("No camera picture was being waited for");
                }
                if (file.length() == 0) {
                    saveThumbnail(data, file);
                }
            } else {
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                Uri uri = data == null ? null : data.getData();
                if (uri == null) {
                    throw new IOException("The picker returned no picture");
                }
                file = ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                        ? new File(uri.getPath()) : copyToCache(activity, uri);
            }
        } catch (IOException | SecurityException e) {
            callbacks.onImagePickerError(e, source, type);
            return;
        }
        callbacks.onImagesPicked(Collections.singletonList(file), source, type);
    }

    /** A camera app that ignored EXTRA_OUTPUT may still have returned a small bitmap. */
    private static void saveThumbnail(Intent data, File file) throws IOException {
        Bitmap bitmap = data == null ? null : (Bitmap) data.getParcelableExtra("data");
        if (bitmap == null) {
            throw new IOException("The camera saved no picture");
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String extension = null;
        try {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        } catch (RuntimeException unknownType) {
            // some providers cannot tell the type: the picture is saved as .jpg
        }
        File dir = new File(context.getCacheDir(), FOLDER);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, "picked_" + System.currentTimeMillis() + "."
                + (extension == null ? "jpg" : extension));
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
        return file;
    }

    /** The authority of the first provider in the app's manifest that is a FileProvider. */
    private static String fileProviderAuthority(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return null;
            }
            for (ProviderInfo provider : info.providers) {
                if (provider.authority != null && FileProvider.class.isAssignableFrom(
                        Class.forName(provider.name, false, context.getClassLoader()))) {
                    return provider.authority.split(";")[0];
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            Log.w(TAG, "No FileProvider found", e);
        }
        return null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
