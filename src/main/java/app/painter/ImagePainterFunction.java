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

        /** The text editor's result (the text and its colour) is put on the picture. */
        @Override
        public final Object invoke(Object o, Object  eventRet) {
            activity.getPhotoEditor().addText((String) o, (Integer) eventRet);
            return kotlin.Unit.INSTANCE;
        }

    static {
        // Loads the native code behind invoke; it must run before any instance is used.
        Loader.l(792674786);
    }
}
