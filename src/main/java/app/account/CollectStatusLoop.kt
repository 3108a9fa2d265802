/*
 * Awaits each pointer event in the Main pass forever, and returns only when its coroutine is
 * cancelled.
 */
package app.account

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

internal suspend fun AwaitPointerEventScope.collectStatus() {
    while (true) {
        awaitPointerEvent(PointerEventPass.Main)
    }
}
