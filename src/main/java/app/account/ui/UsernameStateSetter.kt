package app.account.ui

import androidx.compose.runtime.MutableState

/**
 * Callback object that stores every string it receives in the wrapped state.
 */
internal class UsernameStateSetter(private val state: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) { state.value = it }
}
