package app.config

/**
 * Marker type of the objects the SDK synchronizes on.
 */
interface Lock
