package app.painter;

import com.app.velvilix.ui.mediaview.editor.painter.ImagePainterActivity;

import velvilix.Loader;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin two-argument callback bound to the image painter activity; invoke is native.
 */
public final class ImagePainterFunction implements Function2 {
        public final ImagePainterActivity activity;

        public ImagePainterFunction(ImagePainterActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native Object invoke(Object o, Object  eventRet);

    static {
        // Loads the native code behind invoke; it must run before any instance is used.
        Loader.l(792674786);
    }
}
