/*
 * Click handler that keeps a target object and an int position set once at construction. The
 * onClick body is native, so the Java side only carries these two values.
 */
package app.nfc;

import android.view.View;

import velvilix.Loader;

public final class TaggedViewClickListener implements View.OnClickListener {
    public final int position;
    public final Object target;

    static {
        // loads the native implementations of this class
        Loader.l(-1136967168);
    }

    public TaggedViewClickListener(Object target, int position) {
        this.position = position;
        this.target = target;
    }

    @Override
    public final native void onClick(View view);
}
