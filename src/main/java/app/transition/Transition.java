/*
 * Contract for applying a loaded resource to a view target, where the target exposes its view and
 * lets its drawable be read and replaced.
 */
package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface Transition<R> {

    boolean transition(Object obj, Transition.ViewTarget target);

    interface ViewTarget {

        Drawable getCurrentDrawable();

        View getView();

        void setDrawable(Drawable drawable);
    }
}
