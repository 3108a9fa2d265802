/*
 * Finds the account the rest of the app works with: the connection service's first account while
 * the service holds one, otherwise a cached account loaded once from the database. The cache in
 * fetchedAccount is filled on the first miss and dropped by invalidateAccount, so the next miss
 * reloads it. Block checks, the own-jid check and unblocking all go through that lookup. A
 * separate routine finishes roster restore by fetching the held-back jids that are still unknown.
 */
package com.app.velvilix.conversation.main.utils

import com.app.velvilix.conversation.main.xmpp.Jid
import app.log.Logger2
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.BaseAccount
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.ListItem
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.bareJidString
import com.app.velvilix.conversation.main.persistance.AccountsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.xmpp.ReceivedMessageManager

object AccountUtils {

    /**
     * true once the bundle has been published in this session
     */
    var isBundlePublishForThisSession: Boolean = false

    /**
     * Cache read only when the service has no account; null means the next lookup goes to the
     * database again.
     */
    var fetchedAccount: Account? = null

    /**
     * first account of the connection service, else [fetchedAccount], else loaded via [AccountsDataBaseManager]
     */
    fun getAccountOrNull(): Account? {
        // The service's list is checked before the cache, so a live account wins over a stale
        // fetchedAccount.
        val account =
            XmppConnectionService.xmppConnectionServiceRef?.accounts?.firstOrNull()
        if (account != null)
            return account
        return fetchedAccount ?: initializeFetchedAccount()
    }

    /** [getAccountOrNull] for the callers that need the account to be there; throws without one. */
    fun getAccount(): Account = getAccountOrNull() ?: throw IllegalStateException("no account")

    /** [getAccountOrNull] in the property form its Kotlin callers read. */
    @get:JvmName("accountOrNull")
    val accountOrNull: Account?
        get() = getAccountOrNull()

    /**
     * returns if jid is a part of blocklist
     */
    @JvmStatic
    fun checkIfContactIsBlocked(userJid: String): Boolean {
        val account: BaseAccount? = getAccountOrNull()
        // With no account this answers false instead of throwing.
        return account?.isBlocked(userJid) == true
    }

    /**
     * Sends the unblock request for [userJid] on its conversation (found or created first, as the
     * request is sent on a conversation), the way the group member screens unblock.
     */
    @JvmStatic
    fun unblockContact(context: android.content.Context, userJid: String) {
        // If the service is not running, nothing is sent and the call returns quietly.
        val service = XmppConnectionService.xmppConnectionServiceRef ?: return
        service.sendUnblockRequest(service.findOrCreateConversation(getAccountOrNull(), Jid.of(userJid), false))
    }

    /**
     * Set it only for the first time, after that it would be always referred by [fetchedAccount]
     */
    private fun initializeFetchedAccount(): Account? {
        // Only the first stored account is taken. If the database has none, null comes back and
        // the cache stays empty, so every later miss queries again. When the service is running it
        // is also given the loaded account through updateUrlAndNickName.
        return AccountsDataBaseManager.getAccounts().firstOrNull()?.also {
            fetchedAccount = it
            XmppConnectionService.xmppConnectionServiceRef?.updateUrlAndNickName(it)
        }
    }


    fun getUserBareJid(avatarable: Any?): String {
        // Each supported type is reduced to its bare jid, so resources are dropped. Any other
        // object, null included, gives the String.ignoreStringCompanion() value.
        return when (avatarable) {
            is Conversation -> avatarable.bareJidString
            is Message -> avatarable.contact.jid.asBareJid().toString()
            is ListItem -> avatarable.jid.asBareJid().toString()
            else -> String.ignoreStringCompanion()
        }
    }

    fun invalidateAccount() {
        fetchedAccount = null
    }

    /**
     * Unlike getAccountOrNull, this never triggers a database load; it only reports whether the
     * cache or the service already holds an account.
     */
    fun isAccountFetched() = fetchedAccount != null ||
            XmppConnectionService.xmppConnectionServiceRef?.accounts?.firstOrNull() != null

    fun isOwnJid(jid: String): Boolean {
        // The comparison is against the bare jid, so a full jid with a resource does not match the
        // account's own jid.
        return jid == (getAccountOrNull()?.jid?.asBareJid()?.toString() ?: "")
    }

    fun isProfileImageExist(avatar: String?): Boolean {
        // An avatar counts as present unless it is null, equals the ignoreStringCompanion value,
        // or equals the default-image tag string.
        return avatar != null && avatar != String.ignoreStringCompanion() &&
                avatar != VelvilixApp.getInstance().getString(R.string.tag_user_default_image)
    }

    fun setRosterAsRestoredAndCheckPendingUnknownJids(
        account: Account,
        receivedMessageManager: ReceivedMessageManager?
    ) {
        // The flag is set before the pending jids are handled, so it stays set even if the fetch
        // below fails.
        account.roster.isRosterRestored = true
        account.roster.unknownJidsToCheckAfterRestoreCompletion.let { unkJids ->
            synchronized(unkJids) {
                try {
                    val unkJidsToCheckList: MutableList<Jid> = mutableListOf()
                    val unknownJidsToCheckAfterRestoreCompletion =
                        if (account.roster.unknownJidsToCheckAfterRestoreCompletion.isNotEmpty())
                            account.roster.unknownJidsToCheckAfterRestoreCompletion else null

                    unknownJidsToCheckAfterRestoreCompletion?.forEach { unknownJidToCheck ->
                        if (!account.roster.isContactPresent(unknownJidToCheck)) {
                            unkJidsToCheckList.add(unknownJidToCheck)
                        }
                    }

                    unkJidsToCheckList.takeIf { it.isNotEmpty() }?.let {
                        // The pending set is cleared only when the fetch reports true. On false,
                        // or with a null manager, the jids stay held for a later call.
                        if (receivedMessageManager?.fetchUnknownContactDetails(it.map { it.toString() }) == true) {
                            account.roster.unknownJidsToCheckAfterRestoreCompletion.clear()
                            Logger2.verbose(
                                account.roster.simpleTagName(),
                                "finished sending fetch request for unknown jids on hold..."
                            )
                        }
                    } ?: account.roster.unknownJidsToCheckAfterRestoreCompletion.clear()
                } catch (e: Throwable) {
                    // Any Throwable is logged and swallowed, and the roster remains marked as
                    // restored.
                    Logger2.e(
                        account.roster.simpleTagName(),
                        "Failed to fetch unKnownContactsDetails: e= ${e.localizedMessage}"
                    )
                }
            }
        }
    }
}
