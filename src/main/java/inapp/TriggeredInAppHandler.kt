package inapp

/**
 * Picks the event-triggered in-app campaigns (log tag "InApp_8.7.1_TriggeredInAppHandler"). The tree holds
 * only the log messages it writes, which name it as their owner; its own members are not in the tree.
 */
class TriggeredInAppHandler
