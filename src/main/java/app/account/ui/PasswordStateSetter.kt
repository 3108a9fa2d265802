/*
 * Callback object that writes each new input string into the wrapped state.
 */
package app.account.ui

import androidx.compose.runtime.MutableState

internal class PasswordStateSetter(private val state: MutableState<String>) : Function1<String, Unit> {
    override fun invoke(it: String) { state.value = it }
}
