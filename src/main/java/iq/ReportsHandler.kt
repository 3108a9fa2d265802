package iq

/**
 * Sends the reports (batches) and records retry reasons (log tag "Core_ReportsHandler"). The tree holds only
 * the log messages it writes, which name it as their owner; its own members are not in the tree.
 */
internal class ReportsHandler
