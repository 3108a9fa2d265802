/*
 * Keeps an account's in-memory block list of BlockedContactJid entries and answers block checks
 * against it. The two bulk loaders mark the list as loaded. Until then, the string lookup asks
 * XmppConnectionService instead and caches any positive answer. The set is copy-on-write, so block
 * checks can iterate it while other threads add or remove entries.
 */
package com.app.velvilix.conversation.main.entities

import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.services.XmppConnectionService
import contacts.BlockedContactJid
import java.util.concurrent.CopyOnWriteArraySet

abstract class BaseAccount : AbstractEntity() {
    /**
     * Created on first access.
     */
    val blockedContacts: MutableCollection<BlockedContactJid> by lazy { CopyOnWriteArraySet<BlockedContactJid>() }
    private var isBlockedListLoaded = false

    fun addBlockList(blockedList: List<BlockedContactJid>) {
        if (blockedList.isNotEmpty()) {
            blockedContacts.addAll(blockedList)
        }
        // This is marked loaded even for an empty list, so isBlocked(String) stops consulting the
        // service.
        isBlockedListLoaded = true
    }

    fun addJidsToBlockList(jids: List<Jid>) {
        if (jids.isNotEmpty()) {
            blockedContacts.addAll(jids.map { BlockedContactJid(it.toString()) })
        }
        isBlockedListLoaded = true
    }

    /**
     * This does not set the loaded flag, so single additions leave isBlocked(String) still asking
     * the service.
     */
    fun addToBlockList(jid: Jid) {
        this.blockedContacts.add(BlockedContactJid(jid.toString()))
    }

    fun clearBlockList() {
        if (blockedContacts.isNotEmpty()) {
            blockedContacts.clear()
        }
    }

    fun getBlockedContactsCount(): Int {
        return blockedContacts.size
    }

    fun isBlocked(contact: ListItem): Boolean {
        val jid = contact.getJid()
        if (jid != null) {
            for (blocked in blockedContacts) {
                // A contact matches an entry equal to its bare jid, or equal to a jid built from
                // its domain alone.
                if (blocked.jid == jid.asBareJid().toString() || blocked.jid == Jid.fromDomain(jid.domain).toString()) {
                    return true
                }
            }
        }
        return false
    }

    fun removeBlockList(jids: List<Jid>) {
        if (jids.isNotEmpty()) {
            blockedContacts.removeAll(jids.map { BlockedContactJid(it.toString()) }.toSet())
        }
    }

    fun removeFromBlockList(jid: Jid) {
        this.blockedContacts.remove(BlockedContactJid(jid.toString()))
    }

    /**
     * Unlike the ListItem overload, only entries equal to the bare jid match here, and domain-only
     * entries are not checked.
     */
    fun isBlocked(jid: Jid): Boolean {
        for (blocked in blockedContacts) {
            if (blocked.jid == jid.asBareJid().toString()) {
                return true
            }
        }
        return false
    }

    fun isBlocked(jid: String): Boolean {
        // Once loaded, matching is an exact string comparison with no bare-jid or domain
        // normalisation, so the caller must pass the stored form.
        if (isBlockedListLoaded) {
            for (blocked in blockedContacts) {
                if (blocked.jid == jid) {
                    return true
                }
            }
            return false
        } else {
            // Block list not loaded yet: ask the connection service and cache a positive answer
            val xmppConnectionService =
                XmppConnectionService.xmppConnectionServiceRef
            if (xmppConnectionService != null) {
                val isBlocked = xmppConnectionService.isBlockedContact(jid)
                if (isBlocked) {
                    blockedContacts.add(BlockedContactJid(jid))
                }
                return isBlocked
            }
            // With no service available the answer is false, and nothing is cached.
            return false
        }
    }
}
