package app.amount.sheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import app.auth.gate.AuthGate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs one of two deferred actions, chosen by [kind]. */
@OptIn(ExperimentalMaterial3Api::class)
class DeferredActionRunner(
    val receiver: Any,
    val target: Any,
    val argument: Any,
    val kind: Int,
) : () -> Unit {
    /**
     * Kind 0 resets the mode to SHOW_NONE before hiding the sheet; any other kind shows an
     * error dialog with an empty message.
     */
    override fun invoke() { when (kind) {0 -> (receiver as CoroutineScope).launch { (target as MutableState<PayCodeMode>).value = PayCodeMode.SHOW_NONE; (argument as SheetState).hide() }
else -> (receiver as AuthGate).showErrorDialog(target as FragmentActivity, "", argument as (Any?) -> Unit) } }
}
