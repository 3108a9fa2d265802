/*
 * Coroutine body that hides the sheet first and then calls the confirm callback.
 */
package payment

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class AwaitAndInvokeLambda(
    private val ScreenHost: SheetState,
    private val onConfirm: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // onConfirm runs only after hide returns; if hide throws, the callback is skipped.
        ScreenHost.hide()
        onConfirm()
    }
}
