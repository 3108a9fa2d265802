package app.wrapper

/**
 * Carries any value, including null, as one object.
 */
internal class ObjectWrapper(val value: Any?)
