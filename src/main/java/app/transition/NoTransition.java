/*
 * A transition that does nothing, and a factory that always returns one shared instance of it.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

final public class NoTransition<R> implements Transition<R> {

    public static final NoTransition<?> NO_TRANSITION = new NoTransition<Object>();

    public final static NoTransitionFactory NO_TRANSITION_FACTORY = new NoTransitionFactory<>();

    @Override
    public final boolean transition(Object r, Transition.ViewTarget target) {
        // Leaves the target untouched and returns false.
        return false;
    }

    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {

        @Override
        public final Transition<R> transitionFor(DataSource dataSource, boolean includeCache) {
            // The shared instance holds no state and never uses R, so one object can serve every
            // type through this unchecked cast.
            return (Transition<R>) NO_TRANSITION;
        }
    }
}
