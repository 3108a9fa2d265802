package iq

/**
 * Brings a stored batch up to date before it is sent (log tag "Core_BatchUpdater"). The tree holds only the
 * log messages it writes, which name it as their owner; its own members are not in the tree.
 */
internal class BatchUpdater
