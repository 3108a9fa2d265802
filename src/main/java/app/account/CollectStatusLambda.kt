/*
 * Runs the AwaitPointerEventScope loop inside a pointer event scope until it is cancelled.
 */
package app.account

import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.collectStatus() {
    awaitPointerEventScope {
        collectStatus()
    }
}
