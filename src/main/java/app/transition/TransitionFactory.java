/*
 * Picks a Transition for a resource from its Glide data source and a boolean flag.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {

    Transition<R> transitionFor(DataSource dataSource, boolean includeCache);
}
