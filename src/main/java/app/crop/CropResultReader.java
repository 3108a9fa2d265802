/*
 * Reads the crop result parcelable from an intent's extras and returns it as an untyped Object.
 */
package app.crop;

import android.content.Intent;

import com.canhub.cropper.CropImage;

public final class CropResultReader {

    public static Object readResult(Intent intent) {
        return intent.getParcelableExtra(
                "CROP_IMAGE_EXTRA_RESULT",
                CropImage.ActivityResult.class
        );
    }
}
