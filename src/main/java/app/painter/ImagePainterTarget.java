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


    @Override
    public final native void onResourceReady(Object t, com.bumptech.glide.request.transition.Transition z);

    @Override
    public final native void onLoadCleared(Drawable v);


    static {
        // Must run during class initialization so the native methods are bound before Glide calls
        // them.
        Loader.l(757435405);
    }
}
