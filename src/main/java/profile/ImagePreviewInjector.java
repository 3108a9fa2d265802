/*
 * Context-available listener registered by ImagePreviewBaseActivity that injects its activity's
 * dependencies at most once. It returns early when the injected flag is already true. Otherwise it
 * sets the flag and casts the generated component to ImagePreviewInjection to inject.
 */
package profile;

import android.content.Context;

import com.galtero.sdk.ui.settings.myProfile.ImagePreviewActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ImagePreviewInjector implements OnContextAvailableListener {
    public final ImagePreviewActivity activity;

    public ImagePreviewInjector(ImagePreviewActivity imagePreviewActivity) {
        this.activity = imagePreviewActivity;
    }

    @Override // contextaware.ContextAvailableListener
    public final void onContextAvailable(Context context) {
        ImagePreviewActivity imagePreviewActivity = this.activity;
        if (imagePreviewActivity.injected) {
            return;
        }
        // Setting the flag before injecting makes any later context callback skip injection.
        imagePreviewActivity.injected = true;
        ((ImagePreviewInjection) imagePreviewActivity.generatedComponent()).injectImagePreview(imagePreviewActivity);
    }
}
