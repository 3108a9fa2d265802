/*
 * Click action that passes its stored bank to onSelected. CardButtonLambda remembers one of these
 * for each row.
 */
package app.payment.ui

import app.payments.dto.BanksModel

class BankSelectAction(
    private val onSelected: (BanksModel) -> Unit,
    private val card: BanksModel,
) : () -> Unit {
    override fun invoke() {
        this.onSelected(this.card)
    }
}
