package app.image.codec;

/**
 * Where loaded data came from. TransitionFactoryChooser skips the transition for data served from
 * the memory cache; the model loaders report their data as local.
 */
public enum DataSource {
    LOCAL,
    MEMORY_CACHE
}
