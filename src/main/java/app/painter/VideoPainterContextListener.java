package app.painter;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.app.velvilix.ui.mediaview.editor.painter.VideoPainterActivity;

public final class VideoPainterContextListener implements OnContextAvailableListener {
    public final VideoPainterActivity activity;

    public VideoPainterContextListener(VideoPainterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag guarantees injectVideoPainter runs at most once per activity.
        if (!activity.injected) {
            activity.injected = true;
            ((VideoPainterInjector) activity.generatedComponent())
                    .injectVideoPainter(activity);
        }
    }
}
