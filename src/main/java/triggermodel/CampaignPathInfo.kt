package triggermodel

/**
 * Timing of a campaign's secondary path, in milliseconds; -1 in delay or startTime means not set.
 */
class CampaignPathInfo(
    val delay: Long,
    var startTime: Long
)
