package app.painter;

import com.app.velvilix.ui.mediaview.editor.painter.ImagePainterActivity;

/**
 * Implemented by the generated component; called once per activity by ImagePainterContextListener.
 */
public interface ImagePainterInjector {
    void injectImagePainter(ImagePainterActivity viewCanvas);
}
