/*
 * Coroutine body that only hides the given sheet state and suspends until hide returns.
 */
package payment

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class SignalLambda(private val ScreenHost: SheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) { ScreenHost.hide() }
}
