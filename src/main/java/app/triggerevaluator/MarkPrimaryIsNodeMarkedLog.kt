/*
 * Builds the markMatchingPrimaryNodesForEvent() message from a shared BooleanRef, so it reports
 * the isNodeMarked flag as it stands when invoke runs, not when the object was made.
 */
package app.triggerevaluator

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class MarkPrimaryIsNodeMarkedLog(owner: CampaignPathManager, private val isNodeMarked: Ref.BooleanRef) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager markMatchingPrimaryNodesForEvent() : isNodeMarked = ${isNodeMarked.element}"
}
