/*
 * Builds the getLastNodesForPath() message with the size of the held last-node set, read when
 * invoke runs, so additions made before logging are counted.
 */
package app.triggerevaluator

import triggermodel.PathNode
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class GetLastNodesLastSizeLog(private val owner: CampaignPathManager, private val lastNodes: LinkedHashSet<PathNode>) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager getLastNodesForPath() : last size = ${lastNodes.size}"
}
