/*
 * Applies the server's list of users who have blocked the current account to that account's
 * blockBylist, storing each one as a bare jid on the configured server domain. The callback logs
 * API failures with their code and message. Replies whose status is false leave the list
 * untouched.
 */
package com.app.velvilix.util.contactsync

import app.log.Logger2 as Logger
import com.app.velvilix.base.BaseNavigator
import com.app.velvilix.base.BaseViewModel2
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import app.util4.simpleTagName
import lk.XmppConstants
import ml.BlockListResponse
import nv.JidUtils
import pl.ContactBlockedByUse
import app.api.ApiError
import app.api.ApiCallback

class ContactSyncViewModel(private val contactBlockedByUse: ContactBlockedByUse) : BaseViewModel2<BaseNavigator>() {

    inner class BlockListSyncCallback : ApiCallback<BlockListResponse>() {
        override fun onApiError(apiError: ApiError) {
            Logger.log(
                simpleTagName(),
                "Api Error : " + apiError.code + " , " + apiError.message
            )
        }

        override fun onApiSuccess(o: Any) {
            val response = o as BlockListResponse
            if (response.status) {
                // The set is replaced with the server's list when it is non-empty; an empty
                // list clears the set.
                if (response.contacts!!.size > 0) {
                    if (XmppConnectionService.xmppConnectionServiceRef != null) {
                        // Clearing and adding happen only while the connection service reference
                        // is set. If it is null, the old entries stay and nothing is added.
                        AccountUtils.getAccountOrNull()?.blockBylist?.clear()
                    }
                    val contacts = response.contacts
                    for (contact in contacts!!) {
                        if (XmppConnectionService.xmppConnectionServiceRef != null) {
                            val account = AccountUtils.getAccountOrNull()
                            if (account != null) {
                                // Example: contact id 42 becomes the bare jid "42@" followed by
                                // the configured domain.
                                account.blockBylist.add(
                                    JidUtils.create(contact.id + "@" + XmppConstants.ServerConfig.domain).asBareJid()
                                )
                            }
                        }
                    }
                } else {
                    // This branch clears the list without checking the service reference.
                    val account = AccountUtils.getAccountOrNull()
                    if (account != null) {
                        account.blockBylist.clear()
                    }
                }
            }
        }
    }

}
