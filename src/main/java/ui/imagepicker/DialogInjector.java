/*
 * Declares a single method taking a BaseImagePickerDialog for an implementation to act on.
 */
package ui.imagepicker;

import com.galtero.sdk.utils.imagePicker.BaseImagePickerDialog;

public interface DialogInjector {

    void inject(BaseImagePickerDialog dialog);
}
