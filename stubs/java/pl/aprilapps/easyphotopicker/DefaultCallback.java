// Stand-in for the EasyImage photo-picker library (not served by any registry here):
// what EasyImage.handleActivityResult reports to.
package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

public abstract class DefaultCallback {

    /**
     * The picked or taken pictures, as files this app can read.
     *
     * @param type the number given to openCameraForImage or openGallery
     */
    public abstract void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type);

    /**
     * The picture could not be had (nothing came back, or it could not be read or saved).
     */
    public abstract void onImagePickerError(Exception e, EasyImage.ImageSource source, int type);
}
