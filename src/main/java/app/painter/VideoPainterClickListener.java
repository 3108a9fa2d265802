package app.painter;

import android.view.View;

import com.app.velvilix.ui.mediaview.editor.painter.VideoPainterActivity;

import velvilix.Loader;

/**
 * Click handler for the video painter whose behaviour is implemented natively.
 */
public final class VideoPainterClickListener implements View.OnClickListener {
    public final VideoPainterActivity activity;

    public VideoPainterClickListener(VideoPainterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final native void onClick(View v);

    static {
        // Registers the native onClick before any instance handles a click.
        Loader.l(1446559304);
    }
}
