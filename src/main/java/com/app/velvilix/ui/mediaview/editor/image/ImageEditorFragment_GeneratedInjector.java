package com.app.velvilix.ui.mediaview.editor.image;

/**
 * Hilt_ImageEditorFragment casts generatedComponent() to this type on attach, so the fragment's
 * component must implement it.
 */
public interface ImageEditorFragment_GeneratedInjector {
    void injectImageEditorFragment(ImageEditorFragment imageEditorFragment);
}
