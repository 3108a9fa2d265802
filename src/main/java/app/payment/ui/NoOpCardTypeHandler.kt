/*
 * A payment-type callback that accepts any type and does nothing.
 */
package app.payment.ui

import payment.PaymentType

class NoOpCardTypeHandler : (PaymentType) -> Unit {
    override fun invoke(type: PaymentType) {
    }
}
