package app.triggerevaluator

/**
 * Keeps each campaign's trigger path and marks its nodes as events match (log tag
 * "AlteDor_1.3.2_CampaignPathManager"). The tree holds only the log messages it writes, which name it as
 * their owner; its own members are not in the tree.
 */
class CampaignPathManager
