/*
 * Supplies a fixed log-message prefix for syncCards calls in ApiManager.
 */
package sdk.cards

import kotlin.jvm.internal.Lambda

class SyncCardsLogMessage(arity: Int) : Lambda<String>(arity), Function0<String> {
    override fun invoke(): String {
        return "CardsCore_2.3.2_ApiManager syncCards() : "
    }
}
