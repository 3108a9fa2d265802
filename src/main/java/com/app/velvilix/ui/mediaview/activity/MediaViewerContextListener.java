package com.app.velvilix.ui.mediaview.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the media viewer once, as soon as its context becomes available.
 */
public final class MediaViewerContextListener implements OnContextAvailableListener {
    public final MediaViewerActivity activity;

    public MediaViewerContextListener(MediaViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag makes injection happen at most once even if the context becomes available
        // again.
        if (!activity.injected) {
            activity.injected = true;
            ((MediaViewerActivity_GeneratedInjector) activity.generatedComponent())
                    .injectMediaViewerActivity(activity);
        }
    }
}
