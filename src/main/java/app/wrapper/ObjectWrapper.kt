/*
 * Holds any value, null included, and compares by identity since it is no data class.
 */
package app.wrapper

class ObjectWrapper(val value: Any?)
