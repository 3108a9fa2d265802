/*
 * Receives a single picked image Uri and passes it to the bottom sheet as a one-element list, so
 * the same onImagesSelected path serves single and multiple picks.
 */
package ui.imagepicker;

import android.net.Uri;

import com.galtero.sdk.utils.imagePicker.BaseImagePickerBottomSheet;

import androidx.activity.result.ActivityResultCallback;

import java.util.List;

import kotlin.collections.CollectionsKt;

final public class UriResultCallback implements ActivityResultCallback {

    public final BaseImagePickerBottomSheet sheet;

    public UriResultCallback(BaseImagePickerBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onActivityResult(Object o) {

        // The raw callback delivers Object, cast directly to Uri.
        Uri imageUri = (Uri) o;

        // A null result, such as no image being chosen, leaves the sheet untouched.
        if (imageUri != null) {

            List<Uri> images = CollectionsKt.listOf(imageUri);

            sheet.onImagesSelected(images);
        }
    }
}
