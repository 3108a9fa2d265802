package ui.input.pointer

/**
 * The unique identifier associated with each [PointerInputChange].
 */
@JvmInline
internal value class PointerId(val value: Long)
