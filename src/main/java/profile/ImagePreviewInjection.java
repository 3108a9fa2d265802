/*
 * Interface that ImagePreviewInjector casts the generated component to, so it can inject an
 * ImagePreviewActivity.
 */
package profile;

import com.galtero.sdk.ui.settings.myProfile.ImagePreviewActivity;

public interface ImagePreviewInjection {
    void injectImagePreview(ImagePreviewActivity imagePreviewActivity);
}
