/*
 * Holds a BillOptionAction as its delegate and supplies the default HolderFactory that builds
 * holders from an action and a result.
 */
package app.model2

import app.result.PaymentResult

class ItemHolder(val delegate: BillOptionAction, result: PaymentResult) {

    class DefaultFactory : HolderFactory {
        override fun create(action: BillOptionAction, result: PaymentResult): ItemHolder {
            return ItemHolder(action, result)
        }

        override fun equals(other: Any?): Boolean {
            // Every DefaultFactory equals every other, which matches the class-based hashCode
            // below.
            return other is DefaultFactory
        }

        override fun hashCode(): Int {
            return DefaultFactory::class.java.hashCode()
        }
    }
}
