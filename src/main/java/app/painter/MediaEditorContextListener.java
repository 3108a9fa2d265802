package app.painter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity;

/**
 * Injects the media editor once, as soon as its context becomes available.
 */
public final class MediaEditorContextListener implements OnContextAvailableListener {
    public final MediaEditorActivity activity;

    public MediaEditorContextListener(MediaEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag makes injection happen at most once even if the context becomes available
        // again.
        if (!activity.injected) {
            activity.injected = true;
            ((MediaAttachmentInjector) activity.generatedComponent())
                    .injectMediaEditorActivity(activity);
        }
    }
}
