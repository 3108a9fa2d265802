/*
 * Function object that stores a chosen payout source as selectedAccount in the view model's state.
 */
package payout

import kotlinx.coroutines.flow.update
import app.payments.dto.PayoutSourceModel

class SetErrorRef(private val receiver: WalletWithdrawViewModel) : (PayoutSourceModel) -> Unit {
    override fun invoke(p0: PayoutSourceModel) {
        receiver._state.update { value -> value.copy(selectedAccount = p0) }
    }
}
