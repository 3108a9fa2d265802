/*
 * Content-type function for the bank list: it returns emptyLambda applied to the bank at index.
 * With EmptyHeaderLambda this result is null for every index.
 */
package app.payment.ui

import app.payments.dto.BanksModel

class CardHeaderLambda(
    private val emptyLambda: (Any?) -> Any?,
    private val cards: List<BanksModel>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return this.emptyLambda(this.cards[index])
    }
}
