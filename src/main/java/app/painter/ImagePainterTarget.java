package app.painter;

import android.graphics.drawable.Drawable;

import com.app.velvilix.ui.mediaview.editor.painter.ImagePainterActivity;

import velvilix.Loader;

public final
class ImagePainterTarget extends com.bumptech.glide.request.target.CustomTarget {
    /**
     * The activity the loaded image is delivered to.
     */
    public final ImagePainterActivity activity;

    public ImagePainterTarget(ImagePainterActivity activity) {
        super();
        this.activity = activity;
    }


    /** The attachment's picture is the painter's canvas. */
    @Override
    public final void onResourceReady(Object t, com.bumptech.glide.request.transition.Transition z) {
        activity.getBinding().photoEditorView.getSource().setImageDrawable((Drawable) t);
    }

    @Override
    public final void onLoadCleared(Drawable v) {
        activity.getBinding().photoEditorView.getSource().setImageDrawable(v);
    }


    static {
        // Must run during class initialization so the native methods are bound before Glide calls
        // them.
        Loader.l(757435405);
    }
}
