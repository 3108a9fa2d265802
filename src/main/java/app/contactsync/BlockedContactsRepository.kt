package app.contactsync

import app.log.Logger2
import app.presence.ServerSyncAdapter
import app.util4.simpleTagName
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import profile3.UserBlockByResponse
import app.api.ApiError
import app.api.ApiCallback
import com.app.velvilix.conversation.main.xmpp.Jid
import app.config3.CommunicationUrlHolder

class BlockedContactsRepository(
    private val contactBlockedByUse: ServerSyncAdapter
) : BaseViewModel<AlertPresenter>() {

    /**
     * Handles the list of users who have blocked this account and copies it into the current
     * account's blockBylist.
     */
    inner class BlockedContactsCallback : ApiCallback<UserBlockByResponse>() {
        override fun onApiError(apiError: ApiError?) {
            Logger2.error(
                this.simpleTagName(),
                String.format(
                    "Api Error : %s , %s",
                    apiError!!.code,
                    apiError.message
                )
            )
        }

        /**
         * A false status leaves blockBylist unchanged; a successful result replaces it.
         */
        override fun onApiSuccess(any: UserBlockByResponse?) {
            val blockByPojo = any as UserBlockByResponse?
            val resultCount: Int
            if (blockByPojo!!.status) {
                resultCount = blockByPojo.result!!.size
                if (resultCount > 0) {
                    // The set is replaced with the server's list, so a contact who unblocked this
                    // account leaves it.
                    if (XmppConnectionService.xmppConnectionServiceRef != null) {
                        AccountUtils.getAccountOrNull()?.blockBylist?.clear()
                    }
                    for (jidInfo in blockByPojo.result!!) {
                        // Each JID is skipped while the connection service or the account is
                        // unavailable, so some blocks can be dropped.
                        if (XmppConnectionService.xmppConnectionServiceRef != null) {
                            val accountOrNull = AccountUtils.getAccountOrNull()
                            if (accountOrNull != null) {
                                // Server JIDs are bare user parts; the conversation domain is
                                // appended, so "42" becomes "42@" plus the domain.
                                accountOrNull.blockBylist
                                    .add(
                                        Jid.of(
                                            jidInfo.jid + "@" + CommunicationUrlHolder.ConversationInfo.domain
                                        ).asBareJid()
                                    )
                            }
                        }
                    }
                } else {
                    AccountUtils.getAccountOrNull()?.blockBylist?.clear()
                }
            }
        }
    }
}
