/*
 * Syncs the local official (admin) conversations with the list the server returns. startWork wraps
 * the use case call in a future. The inner subscriber receives the response, updates the name and
 * avatar of known conversations, creates missing ones and deletes local ones the server no longer
 * returns. It then refreshes the conversation UI, stores the sync time and reports a boolean,
 * which setWorkResult maps to a WorkManager result. Both the database and the live conversation
 * list held by the service's receivedMessageManager are changed, and each step keeps the two in
 * step.
 */
package com.app.velvilix.conversation.main.ui.conversation.admin.worker

import android.annotation.SuppressLint
import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.WorkerParameters

import app.log.Logger2 as Logger
import app.call.SecureSettings
import app.call.bridge.ChatUtils2 as ChatUtils
import app.call.bridge.FeatureFlags
import app.ui.helpers.isAdminAddress
import app.usecase6.UseCaseAdapter
import app.util4.simpleTagName

import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.google.common.util.concurrent.ListenableFuture

import officialaccount.OfficialAccountDataItem as OfficialAccount
import officialaccount.OfficialAccountsResponse

import app.api.ApiError
import app.api.ApiCallback

import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction

class OfficialAccountsFetchWorker internal constructor(
    context: Context,
    workerParams: WorkerParameters,
    private val officialAccountsListUseCase: UseCaseAdapter,
    private val preferenceManager: SecureSettings,
) : BaseDataSyncListenableWorker(context, workerParams) {

    @SuppressLint("CheckResult")
    override fun startWork(): ListenableFuture<Result> {
        // Only the subscriber's callback finishes the completer, so the work stays running until
        // the API answers. The value returned by the use case is ignored.
        return CallbackToFutureAdapter.getFuture { completer ->
            val subscriber = FetchOfficialAccountsSubscriber { setWorkResult(completer, it) }

            officialAccountsListUseCase.execute(subscriber, coroutineScope = coroutineScope)
        }
    }


    companion object {


        /**
         * True gives success. False gives retry while FeatureFlags.isEnabled() is true and failure
         * otherwise, so a failed fetch is only rescheduled while that flag is on.
         */
        internal fun setWorkResult(
            completer: CallbackToFutureAdapter.Completer<Result>,
            success: Boolean,
        ) {
            when {
                success -> completer.set(Result.success())
                FeatureFlags.isEnabled() -> completer.set(Result.retry())
                else -> completer.set(Result.failure())
            }
        }
    }

    inner class FetchOfficialAccountsSubscriber(var onCompletion: (result: Boolean) -> Unit) :
        ApiCallback<OfficialAccountsResponse>() {
        /**
         * Completes the work as failed before logging. No local data is touched on an error.
         */
        override fun onApiError(error: ApiError) {
            onCompletion.invoke(false)
            Logger.debug(
                this.simpleTagName,
                "Failed to fetch official accounts: code= ${error.code} ,error: ${error.message}"
            )
        }

        override fun onApiSuccess(response: OfficialAccountsResponse) {
            Logger.debug(
                this.simpleTagName,
                "Successful to fetch official accounts: count= ${response.result?.size}"
            )
            // Despite the variable's name, this holds the receivedMessageManager. When no service
            // instance exists it is null, the whole sync is skipped, and completion still reports
            // response.status.
            val xmppConnectionService =
                XmppConnectionService.xmppConnectionServiceRef?.receivedMessageManager
            // The sync runs only when status is true, result is non-null and non-empty, and the
            // manager exists. An empty server list therefore deletes nothing.
            if (response.status) {
                response.result?.let { officialAccounts ->
                    if (officialAccounts.isNotEmpty() && xmppConnectionService != null) {
                        val currentAccount = AccountUtils.getAccountOrNull()
                        // When messages are initialized, local official JIDs come from the
                        // in-memory conversations filtered by isAdminAddress. Otherwise they come
                        // from the database.
                        val localJidUsingDb =
                            if (XmppConnectionService.xmppConnectionServiceRef?.areMessagesInitialized() == true) {
                                xmppConnectionService.getConversations().filter {
                                    it.jid.isAdminAddress
                                }.map { it.jid.toString() }.toHashSet()
                            } else {
                                ConversationDataBaseManager.getOfficialConversationsJid().toHashSet()
                            }
                        // This copy is taken before the exclusion below, so it still holds every
                        // stored official JID. It is used to tell "stored but not loaded" apart
                        // from "new".
                        val storedOfficialJids = localJidUsingDb.toHashSet()
                        // JIDs containing "galtero" are taken out of the candidate set, so this
                        // sync never deletes them even when the server omits them.
                        localJidUsingDb.removeIf { jid: String ->
                            jid.contains(
                                "galtero"
                            )
                        }
                        // After this loop, localJidUsingDb holds only the stored JIDs the server
                        // did not return. Example: stored {a,b,c} and server {a,d}. a is updated
                        // and removed from the set, d is created, and {b,c} remain for deletion.
                        response.result?.let { officialAccounts ->
                            for (accountInfo in officialAccounts) {
                                // Looked up through the service rather than the manager. A JID
                                // that exists only in the database gives null here.
                                val conversation: Conversation? =
                                    XmppConnectionService.xmppConnectionServiceRef?.getConversation(
                                        Jid.fromString(accountInfo.jid)
                                    )

                                if (conversation != null) {
                                    Logger.info(
                                        this.simpleTagName,
                                        "Existing: accountInfo: name= ${accountInfo.name} ,jid= ${accountInfo.jid} ,avatar= ${accountInfo.avatarUrl}"
                                    )
                                    // Writes to the database only when the name or the avatar
                                    // actually differs.
                                    if (conversation.name != accountInfo.name || conversation.picture != accountInfo.avatarUrl) {
                                        conversation.name = accountInfo.name
                                        conversation.picture = accountInfo.avatarUrl
                                        // Update this details in db.
                                        xmppConnectionService.updateConversationNameAndAvatar(
                                            conversation
                                        )
                                    }

                                    // Remove from local official conversations so that we can find what are the
                                    // conversations deleted from account.
                                    localJidUsingDb.remove(conversation.jid.toString())
                                } else {
                                    // A conversation is created only when the JID is neither
                                    // loaded nor in the stored set. This keeps a stored row that
                                    // is not loaded yet from being created a second time.
                                    if (!storedOfficialJids.contains(accountInfo.jid)) {
                                        Logger.info(
                                            this.simpleTagName,
                                            "New Conversation: accountInfo: name= ${accountInfo.name} ,jid= ${accountInfo.jid} ,avatar= ${accountInfo.avatarUrl}"
                                        )
                                        // Not found in received list. Add the conversation

                                        val conversationEntity =
                                            convertOfficialAccountDataItemToConversation(
                                                accountInfo,
                                                currentAccount
                                            )
                                        // Written to the database first, then added to the live
                                        // list, so both hold the new chat.
                                        ConversationDataBaseManager.createConversation(
                                            conversationEntity
                                        )

                                        // Update live conversation list.
                                        xmppConnectionService.getConversations().add(conversationEntity)

                                    } else {
                                        Logger.info(
                                            this.simpleTagName,
                                            "Existing conversation but not loaded yet"
                                        )
                                        // Remove from local official conversations so that we can find what are the
                                        // conversations deleted from account.
                                        localJidUsingDb.remove(accountInfo.jid)
                                    }
                                }
                            }
                        }

                        // Any JID left here was stored locally but is absent from the server
                        // response. It is removed from the database and from the live list.
                        if (localJidUsingDb.isNotEmpty()) {
                            // Remaining jids need to be removed.
                            Logger.info(
                                this.simpleTagName,
                                "Deleted official chats: ${localJidUsingDb.size}"
                            )
                            ConversationDataBaseManager.deleteConversations(localJidUsingDb)

                            // Update live conversation list
                            xmppConnectionService.getConversations().removeAll {
                                localJidUsingDb.contains(it.jid.toString())
                            }
                        }

                        Logger.debug(
                            this@OfficialAccountsFetchWorker.simpleTagName,
                            "nullDataConversationUpdate:: updateConversationUi | onApiResponse"
                        )
                        // Runs after every sync that reaches this point, even when nothing
                        // changed, and pushes the full list with CONVERSATION_LIST_UPDATE.
                        xmppConnectionService.updateConversationUi(
                            xmppConnectionService.getConversations(),
                            ConversationUpdateAction.CONVERSATION_LIST_UPDATE
                        )

                        // Uses a Long timestamp from the worker's input data when there is one. If
                        // the key is missing or holds another type, the current time adjusted by
                        // ChatUtils.adjustTimeWithDelta is stored instead.
                        val timestamp = inputData.keyValueMap["timestamp"] as? Long
                            ?: ChatUtils.adjustTimeWithDelta(
                                System.currentTimeMillis(),
                                false
                            )
                        preferenceManager.putLong(
                            timestamp,
                            "official_accounts_last_update_time"
                        )
                    }
                }
            }
            // Called for every success response, whether or not the sync block ran. A status-true
            // response with an empty list still counts as success.
            onCompletion.invoke(response.status)
        }
    }

    /**
     * Builds a single-mode conversation for the current account, which may be null, with the
     * server's name and avatar. The caller stores it.
     */
    private fun convertOfficialAccountDataItemToConversation(
        accountInfo: OfficialAccount,
        currentAccount: Account?,
    ): Conversation {
        val conversation = Conversation(
            accountInfo.name,
            currentAccount,
            Jid.fromString(accountInfo.jid),
            Conversation.MODE_SINGLE,
        )
        conversation.setPicture(accountInfo.avatarUrl)
        return conversation
    }

}
