/*
 * Receives the result of a multi-image pick and passes the list of Uris to the bottom sheet.
 */
package ui.imagepicker;

import android.net.Uri;

import com.galtero.sdk.utils.imagePicker.BaseImagePickerBottomSheet;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

public final class ImageListResultCallback implements ActivityResultCallback {

    public final BaseImagePickerBottomSheet sheet;

    public ImageListResultCallback(BaseImagePickerBottomSheet sheet) {
        this.sheet = sheet;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onActivityResult(Object o) {

        // The callback is raw, so the result arrives as Object and is cast without a check; a
        // value of another type fails here.
        List<Uri> imageUris = (List<Uri>) o;

        // A null result is ignored; an empty list is passed on unchanged.
        if (imageUris != null) {

            sheet.onImagesSelected(imageUris);
        }
    }
}
