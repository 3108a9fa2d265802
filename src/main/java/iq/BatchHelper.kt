package iq

/**
 * Builds the batches of tracked data sent to the server (log tag "Core_BatchHelper"). The tree holds only
 * the log messages it writes, which name it as their owner; its own members are not in the tree.
 */
internal class BatchHelper
