package app.amount.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs the sheet call, clears the loading flag once it completes, and stores the new state. */
@OptIn(ExperimentalMaterial3Api::class)
class QrResponseHandler(
    val host: SheetState,
    val loadingState: MutableState<Boolean>,
    val responseState: MutableState<RequestPayAmountState>,
    val scope: CoroutineScope,
) : (RequestPayAmountState) -> Unit {
    /**
     * The loading flag is cleared only when the launched job completes, so it stays set while b()
     * runs.
     */
    override fun invoke(qrResponse: RequestPayAmountState) {
        scope.launch { host.hide() }.invokeOnCompletion(VisibilityOrErrorCallback(loadingState, 0))
        // Assigned straight away, without waiting for the launched job.
        responseState.value = qrResponse
    }
}
