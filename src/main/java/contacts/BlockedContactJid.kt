/*
 * Wraps a single JID string as a value type with data-class equality and copying.
 */
package contacts

data class BlockedContactJid(val jid: String)
