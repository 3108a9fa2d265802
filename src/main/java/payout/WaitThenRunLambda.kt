package payout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Suspends until source.hide() returns, then calls onFinished; if hide() throws or is cancelled,
 * onFinished is skipped.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun waitThenRunLambda(
    source: SheetState,
    onFinished: () -> Unit,
) {
    source.hide()
    onFinished()
}
