/*
 * Names three text positions, carrying no data beyond ordinal order.
 */
package text2

enum class TextPosition {
    BEGINNING,
    MIDDLE,
    AFTER_DOT
}
