/*
 * Predicate that ignores its list and always returns false.
 */
package app.device2

internal val ListAlwaysFalse = { _: List<*> -> false }
