package payout

import androidx.compose.runtime.MutableState

internal class ToggleExpandedAction(
    private val expandedState: MutableState<Boolean>,
    private val measureState: a2.o_2
) : () -> Unit {
    override fun invoke() {
        val current = expandedState.value
        expandedState.value = !current
        // Flagging the options object makes the next measure pass run again once the expanded
        // state flips.
        measureState.d = true
    }
}
