package app.triggerevaluator

/**
 * Evaluates the trigger conditions of the campaigns for each event (log tag "AlteDor_1.3.2_CampaignHandler").
 * The tree holds only the log messages it writes, which name it as their owner; its own members are not in
 * the tree.
 */
class CampaignHandler
