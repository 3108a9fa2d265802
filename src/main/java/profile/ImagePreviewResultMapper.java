/*
 * Function1 bound to one ImagePreviewActivity, with a native invoke body. The static block calls
 * Loader.l once when the class initializes, before any instance can exist.
 */
package profile;

import com.galtero.sdk.ui.settings.myProfile.ImagePreviewActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function1;

public final class ImagePreviewResultMapper implements Function1 {
    public final ImagePreviewActivity activity;

    static {
        Loader.l(675913277);
    }

    public ImagePreviewResultMapper(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final native Object invoke(Object obj);
}
