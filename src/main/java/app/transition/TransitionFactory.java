package app.transition;

import app.image.codec.DataSource;

public interface TransitionFactory<R> {

    /**
     * Picks the transition for one load from where its data came.
     */
    Transition<R> transitionFor(DataSource dataSource, boolean includeCache);
}
