package app.painter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.app.velvilix.ui.mediaview.editor.painter.ImagePainterActivity;

/**
 * Injects the activity once, as soon as its context becomes available.
 */
public final class ImagePainterContextListener implements OnContextAvailableListener {
    public final ImagePainterActivity activity;

    public ImagePainterContextListener(ImagePainterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag makes injection happen at most once even if the context becomes available
        // again.
        if (!activity.injected) {
            activity.injected = true;
            ((ImagePainterInjector) activity.generatedComponent())
                    .injectImagePainter(activity);
        }
    }
}
