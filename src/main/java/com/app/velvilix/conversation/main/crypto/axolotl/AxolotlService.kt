/*
 * Stand-in for the app's OMEMO (axolotl) engine, which the tree does not hold: no session, key
 * bundle or device list is ever built here. Only the members the callers use are present.
 * Encryption is not offered at all (nothing here turns a plaintext into a payload), and every
 * decryption reports failure (null), so a message is never sent or shown as if it had been
 * encrypted or decrypted.
 */
package com.app.velvilix.conversation.main.crypto.axolotl

import app.log.Logger2
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager
import com.app.velvilix.conversation.main.xmpp.Jid
import org.whispersystems.libsignal.IdentityKey

class AxolotlService(
    val account: Account,
    val receivedMessageManager: ReceivedMessageManager?
) {
    /** Key fetch outcome handed to the UI; the stand-in can only fail. */
    enum class FetchStatus {
        ERROR
    }

    /** No device of this account is registered: 0 stands for "none". */
    val ownDeviceId: Int = 0

    /** Device ids known per bare JID; filled only by callers (linked web devices). */
    val deviceIds: MutableMap<Jid, Set<Int?>> = HashMap()

    private val fingerprintTrust = HashMap<String, FingerprintStatus>()

    fun hasEmptyDeviceList(jid: Jid): Boolean = deviceIds[jid.asBareJid()].isNullOrEmpty()

    fun fetchDeviceIds(jid: Jid) {
        Logger2.warn(TAG, getLogprefix(account) + "cannot fetch device ids of $jid: OMEMO engine absent")
    }

    /** The conversation's counterparts that messages would be encrypted for. */
    fun getCryptoTargets(conversation: Conversation): List<Jid> =
        if (conversation.mode == Conversation.MODE_SINGLE) {
            listOf(conversation.jid.asBareJid())
        } else {
            conversation.acceptedCryptoTargets.toList()
        }

    fun getKeysWithTrust(status: FingerprintStatus): Set<IdentityKey> = emptySet()

    fun getKeysWithTrust(status: FingerprintStatus, targets: List<Jid>): Set<IdentityKey> = emptySet()

    fun findDevicesWithoutSession(conversation: Conversation): Set<Jid> = emptySet()

    /** Without an engine no target has a trusted key. */
    fun anyTargetHasNoTrustedKeys(targets: List<Jid>): Boolean = targets.isNotEmpty()

    fun hasPendingKeyFetches(targets: List<Jid>): Boolean = false

    /** Reports that no session could be created. */
    fun createSessionsIfNeeded(conversation: Conversation): Boolean {
        Logger2.warn(TAG, getLogprefix(account) + "cannot create sessions: OMEMO engine absent")
        return false
    }

    fun deleteSessionAndIdentityByJID(jid: Jid) {
        deviceIds.remove(jid.asBareJid())
    }

    fun setFingerprintTrust(fingerprint: String, status: FingerprintStatus) {
        fingerprintTrust[fingerprint] = status
    }

    fun publishOwnDeviceIdIfNeeded() {
        Logger2.warn(TAG, getLogprefix(account) + "cannot publish a device id: OMEMO engine absent")
    }

    fun publishBundlesIfNeeded(announce: Boolean, wipe: Boolean) {
        Logger2.warn(TAG, getLogprefix(account) + "cannot publish bundles: OMEMO engine absent")
    }

    fun findCounterpartsBySourceId(sourceId: Int): Set<Jid>? =
        deviceIds.filterValues { sourceId in it }.keys.takeIf { it.isNotEmpty() }

    /** Decryption fails: null, and the payload stays unread. */
    fun processReceivingPayloadMessage(message: XmppAxolotlMessage, postponePreKeyMessageHandling: Boolean): String? {
        Logger2.warn(TAG, getLogprefix(account) + "cannot decrypt a message of ${message.from}: OMEMO engine absent")
        return null
    }

    /** A key transport message carries no content; without an engine its key is dropped. */
    fun processReceivingKeyTransportMessage(message: XmppAxolotlMessage, postponePreKeyMessageHandling: Boolean) {
        Logger2.warn(TAG, getLogprefix(account) + "cannot take a key from ${message.from}: OMEMO engine absent")
    }

    companion object {
        private const val TAG = "AxolotlService"

        @JvmStatic
        fun getLogprefix(account: Account): String = "${account.jid.asBareJid()}: "

        /** Keeps in [list] only the elements that [set] holds; true if the list changed. */
        @JvmStatic
        fun retainAll(list: ArrayList<*>, set: Set<*>): Boolean = list.retainAll { it in set }
    }
}
