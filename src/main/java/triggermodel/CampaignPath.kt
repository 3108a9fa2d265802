package triggermodel

/**
 * The trigger path of one campaign in one module: its root nodes.
 */
class CampaignPath(
    val campaignId: String,
    val module: TriggerModule,
    val nodes: Set<PathNode>
) {
    override fun toString(): String = "CampaignPath(campaignId=$campaignId, module=$module, nodes=$nodes)"
}
