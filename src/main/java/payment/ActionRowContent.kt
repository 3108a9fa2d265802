/*
 * Composable action row: each call builds a confirm handler and a cancel handler from the shared
 * scope and screen host and passes both to ActionRowContentImpl.
 */
package payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import layout.ContentPadding
import scope.UiScope
import screen.ScreenHost

class ActionRowContent(
    private val scope: UiScope,
    private val ScreenHost: ScreenHost,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit
) {
    @Composable
    operator fun invoke(padding: ContentPadding) {
        // Keying remember on scope, host and callback means a handler is rebuilt only when one of
        // them changes; otherwise recomposition reuses the same instance.
        val onConfirmClick = remember(scope, ScreenHost, onConfirm) {
            LaunchUpdateCoroutine(ScreenHost, scope, onConfirm)
        }
        val onCancelClick = remember(scope, ScreenHost, onCancel) {
            LaunchRefreshCoroutine(ScreenHost, scope, onCancel)
        }
        ActionRowContentImpl(onConfirmClick, onCancelClick)
    }
}
