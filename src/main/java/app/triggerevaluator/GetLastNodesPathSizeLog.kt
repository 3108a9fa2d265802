/*
 * Builds the getLastNodesForPath() message with the size of the held path-node set, read at invoke
 * time rather than at construction.
 */
package app.triggerevaluator

import triggermodel.PathNode
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class GetLastNodesPathSizeLog(private val owner: CampaignPathManager, private val pathNodes: Set<PathNode>) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = "AlteDor_1.3.2_CampaignPathManager getLastNodesForPath() : pathNode size = ${pathNodes.size}"
}
