package app.painter;

import com.app.velvilix.ui.mediaview.editor.painter.VideoPainterActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback for the video painter; its invoke is native.
 */
public final class VideoPainterFunction implements Function2 {
    public final VideoPainterActivity activity;

    public VideoPainterFunction(VideoPainterActivity activity) {
        this.activity = activity;
    }
    @Override
    public final native Object invoke(Object view, Object view2);

    static {
        // Binds the native invoke when the class is first loaded.
        Loader.l(-2046756824);
    }
}
