/*
 * Coroutine body that hides the given sheet state and then runs block, the same steps as
 * AwaitAndInvokeLambda.
 */
package payment

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class AwaitThenRunLambda(
    private val signal: SheetState,
    private val block: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // block waits for hide to return and does not run if hide throws.
        signal.hide()
        block()
    }
}
