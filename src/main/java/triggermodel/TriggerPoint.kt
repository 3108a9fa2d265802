package triggermodel

/**
 * Point at which a pending campaign was triggered; kept per campaign id by ModuleCacheManager
 * and handed to CampaignHandler.processTriggerPoint.
 */
class TriggerPoint
