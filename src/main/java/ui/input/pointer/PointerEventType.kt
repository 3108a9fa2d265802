/*
 * Wraps an Int in a value class. Because the constructor is private, only the companion's Press
 * and Release instances exist.
 */
package ui.input.pointer

/**
 * Categorizes events from [PointerEvent].
 */
@JvmInline
internal value class PointerEventType private constructor(val value: Int) {
    companion object {
        val Press = PointerEventType(4)

        val Release = PointerEventType(5)
    }
}
