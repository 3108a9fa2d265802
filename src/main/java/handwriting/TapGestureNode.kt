/*
 * Finds stylus or eraser strokes and claims them from other pointer handlers. Events arrive
 * through onPointerEvent and are forwarded to a delegated suspending pointer-input node, which
 * runs pointerEventLoop once per gesture. onFocusEvent keeps the focused flag up to date, and the
 * loop reads it to choose a pointer pass. A stroke is claimed only after it moves past the
 * handwriting slop before the long-press timeout and while enabledCheck returns true. From then
 * on, every change of that pointer is consumed until it lifts.
 */
package handwriting

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

open class TapGestureNode(
    var enabledCheck: () -> Boolean,
) : DelegatingNode(), PointerInputModifierNode, FocusEventModifierNode {
    /**
     * Runs pointerScope as a coroutine that restarts for each new gesture.
     */
    val pointerInput = SuspendingPointerInputModifierNode {
        pointerScope()
    }
    var focused = false

    init {
        // Delegation attaches the pointer node to this node's lifecycle; the overrides below still
        // forward events to it explicitly.
        delegate(pointerInput)
    }

    override fun onCancelPointerInput() {
        pointerInput.onCancelPointerInput()
    }

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        pointerInput.onPointerEvent(pointerEvent, pass, bounds)
    }

    override fun onFocusEvent(focusState: FocusState) {
        focused = focusState.isFocused
    }

    private suspend fun PointerInputScope.pointerScope() {
        awaitEachGesture {
            pointerEventLoop()
        }
    }

    private suspend fun AwaitPointerEventScope.pointerEventLoop() {
        // Waits on the Initial pass, so this node sees the press before its children can consume
        // it.
        val down = awaitFirstDown(requireUnconsumed = true, pass = PointerEventPass.Initial)

        if (down.type != PointerType.Stylus &&
            down.type != PointerType.Eraser
        ) {
            // Only stylus and eraser input is handled
            return
        }

        // Bounds exclude width and height: with a 100 by 50 size, a down at x = 100 or x = -3
        // counts as outside.
        val isIndirectClick =
            down.position.x < 0 || down.position.x >= size.width ||
                    down.position.y < 0 || down.position.y >= size.height

        // Presses outside the bounds are only watched in the Main pass while unfocused
        val pass = if (!focused && isIndirectClick) PointerEventPass.Main else PointerEventPass.Initial

        // Wait until the pointer moves past the slop, giving up when it lifts or the press gets too long
        var pointer: PointerInputChange
        // With a slop of 8px, moving 5px keeps waiting and moving 9px ends the loop with the
        // claimed pointer.
        do {
            val event = awaitPointerEvent(pass = pass)
            pointer = event.changes.firstOrNull {
                !it.isConsumed && it.id == down.id && it.pressed
            } ?: return
            // Reaching the long-press timeout drops the gesture, leaving the press to long-press
            // handling.
            if (pointer.uptimeMillis - down.uptimeMillis >= viewConfiguration.longPressTimeoutMillis) return
        } while (!((pointer.position - down.position).getDistance() > viewConfiguration.handwritingSlop))

        // enabledCheck is checked only once the stroke has passed the slop, so a disabled node
        // lets that pointer go unconsumed.
        if (!enabledCheck()) return

        pointer.consume()
        // Keep consuming the same pointer until it is released
        while (true) {
            // Later events are read on the Initial pass whatever pass was chosen above.
            val event = awaitPointerEvent(pass = PointerEventPass.Initial)
            val change = event.changes.firstOrNull {
                !it.isConsumed && it.id == down.id && it.pressed
            } ?: return
            change.consume()
        }
    }
}
