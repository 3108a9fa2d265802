/*
 * Animates a view target from its current drawable to a new drawable with a 300 ms
 * TransitionDrawable.
 */
package app.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public final class DrawableCrossFadeTransition implements Transition<Drawable> {

    @Override
    public final boolean transition(Object o, Transition.ViewTarget target) {
        Drawable r = (Drawable) o;
        Drawable extraDrawable = null;
        Drawable current = target.getCurrentDrawable();
        // With no current drawable, a ColorDrawable of color 0 (fully transparent) stands in as
        // the start layer, so the TransitionDrawable still has two layers.
        if (current == null) {
            extraDrawable = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{(extraDrawable != null ? extraDrawable : current), r});
        // With cross-fade off, the new layer fades in over the old one, which stays drawn
        // underneath instead of fading out.
        transitionDrawable.setCrossFadeEnabled(false);
        transitionDrawable.startTransition(300);
        target.setDrawable(transitionDrawable);
        // Always returns true once the target's drawable has been replaced.
        return true;
    }
}
