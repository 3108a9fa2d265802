/*
 * Builds the markMatchingSecondaryNodesForEvent() message from a shared BooleanRef, so it shows
 * the isNodeMarked flag's value at the moment invoke runs.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class MarkSecondaryIsNodeMarkedLog(owner: CampaignPathManager, private val isNodeMarked: Ref.BooleanRef) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager markMatchingSecondaryNodesForEvent() : isNodeMarked = ${isNodeMarked.element}"
}
