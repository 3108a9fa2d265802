/*
 * Sealed base that gives every subtype a single string value.
 */
package value.resolve

sealed class ValueSource {

    abstract val value: String
}
