package app.painter;

import com.app.velvilix.ui.mediaview.editor.painter.VideoPainterActivity;

/**
 * Generated component hook; called once per activity by VideoPainterContextListener.
 */
public interface VideoPainterInjector {
    void injectVideoPainter(VideoPainterActivity viewVideo);
}
