/*
 * Chooses a drawable transition by data source, returning either the shared no-op transition or
 * one reused cross-fade instance.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public final class TransitionFactoryChooser implements TransitionFactory {

    /**
     * Null until the first request that is not a memory-cache hit; after that it holds the one
     * DrawableCrossFadeTransition returned for every such request.
     */
    public Object crossFadeTransition;

    // Memory-cache hits get no animation; other sources share one lazily created cross-fade.
    @Override
    public Transition transitionFor(DataSource dataSource, boolean includeCache) {
        // The includeCache flag is ignored, so only the data source decides the result.
        Transition cached;
        if (dataSource == DataSource.MEMORY_CACHE) {
            cached = NoTransition.NO_TRANSITION;
        } else {
            if ((DrawableCrossFadeTransition) this.crossFadeTransition == null) {
                this.crossFadeTransition = new DrawableCrossFadeTransition();
            }
            cached = (DrawableCrossFadeTransition) this.crossFadeTransition;
        }
        return cached;
    }
}
