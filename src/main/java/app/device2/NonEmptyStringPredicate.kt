/*
 * Predicate that is true only for a zero-length string.
 */
package app.device2

internal val EmptyStringCheck = { text: String -> text.length == 0 }
