/*
 * Predicate that is true only when the string has zero length.
 */
package app.device2

internal val EmptyStringPredicate = { text: String -> text.length == 0 }
