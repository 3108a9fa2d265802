/*
 * Forwards ViewPager2 page-selection events to a native onPageSelected that keeps the editor
 * activity it was built with; the static block makes a loader call when the class initializes.
 */
package com.app.velvilix.ui.mediaview.editor;

import androidx.viewpager2.widget.ViewPager2;

import velvilix.Loader;

public final class MediaEditorPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MediaEditorActivity activity;

    public MediaEditorPageChangeListener(MediaEditorActivity activity) {
        this.activity = activity;
    }

    static {
        Loader.l(461937707);
    }

    @Override
    public final native void onPageSelected(int position);
}
