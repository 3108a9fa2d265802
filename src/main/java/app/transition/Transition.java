package app.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface Transition<R> {

    /**
     * Returns true when the transition itself put the resource on the target.
     */
    boolean transition(Object obj, com.bumptech.glide.request.target.f_2 target);

    interface ViewTarget {

        Drawable getCurrentDrawable();

        View getView();

        void setDrawable(Drawable drawable);
    }
}
