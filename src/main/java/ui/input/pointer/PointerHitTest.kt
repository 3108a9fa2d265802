package ui.input.pointer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.unit.IntSize

@Deprecated("Use isOutOfBoundsWithSlop instead")
internal fun isOutOfBounds(change: PointerInputChange, size: IntSize): Boolean {
    // Bounds are inclusive: a position exactly at width or height counts as inside, while any
    // negative coordinate is outside.
    return change.position.run { x < 0 || x > size.width || y < 0 || y > size.height }
}

internal fun isOutOfBoundsWithSlop(
    change: PointerInputChange,
    size: IntSize,
    extendedTouchSlop: Size
): Boolean {
    // Slop widens the hit area only for touch; mouse, stylus and other pointer types use the exact
    // bounds.
    if (change.type != PointerType.Touch) {
        return isOutOfBounds(change, size)
    }
    // With a width of 100 and a slop width of 20, x from -20 to 120 counts as inside.
    val isOutOfBounds = change.position.run {
        x < -extendedTouchSlop.width || x > (size.width + extendedTouchSlop.width) ||
            y < -extendedTouchSlop.height || y > (size.height + extendedTouchSlop.height)
    }
    return isOutOfBounds
}

internal fun getOffsetForHit(
    change: PointerInputChange,
    ignoreConsumed: Boolean
): Offset {
    val offset = change.position + change.hitOffset
    // A consumed change yields Offset.Zero unless ignoreConsumed is set.
    return if (!ignoreConsumed && change.isConsumed) Offset.Zero else offset
}

/**
 * True when the pointer is pressed now and was not pressed before.
 */
internal val PointerInputChange.isNewlyPressed: Boolean get() = pressed && !previousPressed

/**
 * True when the change is not consumed and the pointer was pressed before but is not
 * pressed now.
 */
internal val PointerInputChange.isUnconsumedRelease: Boolean
    get() = !isConsumed && previousPressed && !pressed

/**
 * Same as isUnconsumedRelease, but it also matches changes that were already consumed.
 */
internal val PointerInputChange.isReleased get() = !pressed && previousPressed

/**
 * Extra offset added to a change's position for hit testing; a change carries none of its own, so
 * it is zero.
 */
internal val PointerInputChange.hitOffset: Offset get() = Offset.Zero
