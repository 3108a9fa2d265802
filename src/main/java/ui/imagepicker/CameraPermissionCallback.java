/*
 * Kotlin callback that opens the camera through the image picker dialog when invoked.
 */
package ui.imagepicker;

import com.galtero.sdk.utils.imagePicker.BaseImagePickerDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CameraPermissionCallback implements Function0 {

    public final BaseImagePickerDialog dialog;

    public CameraPermissionCallback(BaseImagePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        dialog.openCamera();
        // Kotlin's Function0 for a Unit-returning lambda must return Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
