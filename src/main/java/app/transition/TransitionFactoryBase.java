/*
 * Adapts a drawable transition chooser to bitmap resources. transitionFor asks the chooser for a
 * drawable transition using the same data source and flag, then wraps the result. When the wrapper
 * runs, it turns each bitmap into a BitmapDrawable before calling the delegate. The chooser is
 * fixed at construction and shared by every wrapper this factory creates.
 */
package app.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public abstract class TransitionFactoryBase<R> implements TransitionFactory<R> {

    public final TransitionFactoryChooser chooser;

    public TransitionFactoryBase(TransitionFactoryChooser chooser) {
        super();
        this.chooser = chooser;
    }

    @Override
    public final Transition<R> transitionFor(DataSource dataSource, boolean isFirstResource) {
        // A new wrapper is built on each call, but the delegate it holds may be a shared instance,
        // such as the chooser's single cross-fade.
        Transition drawableTransition = this.chooser.transitionFor(dataSource, isFirstResource);
        return new WrappedTransition(drawableTransition);
    }

    // Wraps the bitmap in a drawable and hands it to the drawable transition.
    public final class WrappedTransition implements Transition<R> {

        public final Transition<Drawable> delegate;

        public WrappedTransition(Transition<Drawable> delegate) {
            super();
            this.delegate = delegate;
        }

        @Override
        public final boolean transition(Object r, Transition.ViewTarget target) {
            var view = target.getView();
            Bitmap bitmap = (Bitmap) r;
            // The target view's resources give the drawable that view's display density.
            BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
            // The delegate's boolean result is passed back unchanged.
            return this.delegate.transition(drawable, target);
        }
    }
}
