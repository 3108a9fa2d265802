/*
 * Part of the stand-in for the app's OMEMO (axolotl) engine: one member a message could not be
 * encrypted for, and the reason.
 */
package com.app.velvilix.conversation.main.crypto.axolotl

class MessageEncryptionFailedModel(private val jid: String?, val reason: EncryptionFailedReasonsType?) {
    fun getJid(): String? = jid
}
