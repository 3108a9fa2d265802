/*
 * Returns from the confirmation step to the form by resetting currentScreen to Loading.Default;
 * copy keeps the stored request and other fields.
 */
package app.account.ui

import bank.account.BankAccountViewModel
import kotlinx.coroutines.flow.update

internal class BackClickFunction(
    private val receiver: BankAccountViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.state.update {
            it.copy(
                currentScreen = ScreenState.Loading.Default
            )
        }
    }
}
