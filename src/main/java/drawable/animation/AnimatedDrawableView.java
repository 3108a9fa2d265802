/*
 * View-side contract that drives a drawable through start, progress and reset while also supplying
 * bounds.
 */
package drawable.animation;

import android.graphics.drawable.Drawable;

import Oi.a_2;

public interface AnimatedDrawableView extends DrawableBoundsProvider {
    void start();

    void setProgress(float f, boolean z);

    void reset();

    void setDrawable(Drawable drawable, float f, boolean z);

    void setListener(a_2 listener);

}
