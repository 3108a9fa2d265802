package animation

/**
 * A source of per-view float values handed to ViewFloatStore; the store answers lookups only when
 * the source is its HashMap of views to property values.
 */
interface ValueSource
