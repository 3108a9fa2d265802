/*
 * An item action whose invoke ignores the item and does nothing.
 */
package app.lists

import app.payments.dto.PayoutSourceModel

class NoOpAction : (PayoutSourceModel) -> Unit {
    override fun invoke(item: PayoutSourceModel) {
        // No operation
    }
}
