/*
 * Declares how ItemHolder instances are created and exposes one shared DefaultFactory as FACTORY.
 */
package app.model2

import app.result.PaymentResult

interface HolderFactory {
    fun create(action: BillOptionAction, result: PaymentResult): ItemHolder

    companion object {
        @JvmField
        val FACTORY = ItemHolder.DefaultFactory()
    }
}
