package app.painter;

import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity;

/**
 * Generated component hook; called once per activity by MediaEditorContextListener.
 */
public interface MediaAttachmentInjector {
    void injectMediaEditorActivity(MediaEditorActivity activity);
}
