package inapp

/**
 * Records the delivery stages of the in-app campaigns (log tag "InApp_8.7.1_DeliveryLogger").
 * The tree holds only the log messages it writes, which name it as their owner; its own
 * members are not in the tree.
 */
internal class DeliveryLogger
