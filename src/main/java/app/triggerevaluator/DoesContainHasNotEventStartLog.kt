/*
 * Supplies the bare doesContainHasNotEvent() message prefix as log text, returned each time invoke
 * is called.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DoesContainHasNotEventStartLog(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager doesContainHasNotEvent() : "
}
