/*
 * A view model for starting a conversation with four jobs. It looks up a contact's PEP nodes to
 * find a nickname before handing a number to the navigator's phone-book flow. It tracks whether
 * the contact is blocked and picks the group member whose typing or recording state changed most
 * recently. It also reads pending messages to forward, reacts to conference-join results, and
 * decides whether a YouTube picture-in-picture window should close. The PEP lookup runs in this
 * order: callGetPepNodesByApiForJid shows progress, then PepNodesSubscriber hides it and calls
 * addToPhoneBook on both the success and the error path.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.ApiCallback
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseConferenceHandler
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.entities.MucOptions.User
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.LinksUtils
import com.app.velvilix.conversation.main.xml.XmlElementReader
import com.app.velvilix.conversation.main.xmpp.chatstate.ChatState
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.api.ApiError
import app.util4.ignoreStringCompanion
import app.util4.showToast
import app.util4.simpleTagName
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.charset.Charset
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2
import profile3.PepNodesResponse
import org.xmlpull.v1.XmlPullParserException
import app.presence.RosterRemoveAdapter as GetPepNodesUseCase

/**
 * The context is checked against VelvilixApp before pending messages are read, so a plain Context
 * makes forwardMessageListFromApp return null.
 */
class NewConversationViewModel(
    private val pepNodesUseCase: GetPepNodesUseCase,
    private val app: Context
) : BaseConferenceHandler<NewConversationNavigator>() {
    /**
     * Written only through postValue from a background coroutine and exposed read-only by
     * getContactIsBlocked.
     */
    private val _contactIsBlocked = MutableLiveData<Boolean>()
    /**
     * Created on first use, which happens only in shouldClosePipWindow.
     */
    private val linksUtils: LinksUtils by lazy { LinksUtils() }

    /**
     * Returns true only for users who are composing or recording and whose real bare JID differs
     * from currentAccount, so the signed-in account's own state is ignored.
     */
    private fun validateUserForTypingOrRecording(
        user: User,
        currentAccount: String
    ): kotlin.Boolean {
        val chatState = user.chatState
        if (chatState === ChatState.COMPOSING || chatState === ChatState.RECORDING) {
            return user.getRealJid().asBareJid().toString() != currentAccount
        }
        return false
    }

    fun callGetPepNodesByApiForJid(
        jid: String,
        numberToAdd: String,
        isAddToExistingRequest: kotlin.Boolean = false
    ) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                // The request body is an object whose "ids" array holds the single given jid.
                val jsonObject = JsonObject()
                val jsonArray = JsonArray()
                jsonArray.add(jid)
                if (jsonArray.size() > 0) {
                    jsonObject.add("ids", jsonArray)
                    // Progress is shown here and hidden by PepNodesSubscriber in both onApiSuccess
                    // and onApiError.
                    navigator?.setProgressVisibility(View.VISIBLE)
                    // The subscriber carries numberToAdd and the flag so the callback can pass
                    // them on to addToPhoneBook unchanged.
                    val subscriber = PepNodesSubscriber(numberToAdd, isAddToExistingRequest)
                    val rosterRemoveParams = GetPepNodesUseCase.RosterRemoveParams()
                    rosterRemoveParams.jid = jsonObject
                    pepNodesUseCase.execute(
                        subscriber,
                        rosterRemoveParams,
                        viewModelScope,
                        ioDispatcher
                    )
                }
            }
        }
    }

    /**
     * Runs on ioDispatcher and posts the result, so observers receive it on the main thread; the
     * returned Job lets callers cancel or join the check.
     */
    fun checkIfContactIsBlocked(conversation: Conversation?): Job {
        return viewModelScope.launch(ioDispatcher) {
            val checkIfContactIsBlocked = AccountUtils.checkIfContactIsBlocked(
                AccountUtils.getUserBareJid(
                    conversation
                )
            )
            _contactIsBlocked.postValue(checkIfContactIsBlocked)
        }
    }

    fun getContactIsBlocked(): LiveData<Boolean> {
        return _contactIsBlocked
    }

    /**
     * Returns pending messages ordered by send time, or null when the context is not VelvilixApp or
     * there are none; an empty collection is reported as null, never as an empty list.
     */
    val forwardMessageListFromApp: List<Message>?
        get() {
            if (app is VelvilixApp) {
                var unSharedMessages: Collection<Message>? =
                    VelvilixApp.pendingMessages
                if (unSharedMessages != null) {
                    unSharedMessages = if (unSharedMessages.isEmpty()) null else unSharedMessages
                    if (unSharedMessages != null) {
                        // Sorts ascending by timeSent into a new list, so the earliest pending
                        // message comes first.
                        return unSharedMessages.sortedBy { it.timeSent }
                    }
                    return null
                }
                return null
            }
            return null
        }

    fun getTypingOrRecordingUser(conversation: Conversation): User? {
        val currentAccount = this.currentAccount
        // With no account, the null result becomes the string "null" through toString, so no user
        // is excluded as the own account.
        val userJid = currentAccount?.getJid()?.asBareJid().toString()

        // A conversation without MucOptions has no users to check and yields null.
        val nonNullUsers = conversation.getMucOptions()?.users ?: return null

        // Filter users based on chat state and JID
        val filteredUsers: MutableList<User> = ArrayList<User>()
        for (user in nonNullUsers) {
            if (this.validateUserForTypingOrRecording(user!!, userJid)) {
                filteredUsers.add(user)
            }
        }

        if (filteredUsers.isEmpty()) {
            return null
        }

        // Most recent chat state update wins
        return filteredUsers.maxByOrNull { it.chatStateUpdateTime }
    }

    /**
     * Read anew on every access rather than cached.
     */
    val currentAccount: Account?
        get() = AccountUtils.getAccountOrNull()

    /**
     * Synchronized so concurrent callbacks run one at a time. Nothing happens unless there is a
     * current call session that is not a Jitsi join. The toast or joinConferenceContinue then runs
     * on mainDispatcher.
     */
    @Synchronized
    override fun onJoinConferenceResponse(success: kotlin.Boolean) {
        val callSession = CallService.getInstance().getCurrentCallSession()
        if (callSession != null && !callSession.isJitsiJoin) {
            viewModelScope.launch(mainDispatcher) {
                if (!success) {
                    VelvilixApp.appContext().applicationContext.showToast(
                        VelvilixApp.appContext().applicationContext
                            .getString(R.string.conference_handler_meeting_not_exists)
                    )
                } else {
                    CallService.getInstance().joinConferenceContinue()
                }
            }
        }
    }

    fun shouldClosePipWindow(lastPlayedYoutubeMediaId: String?, message: Message): kotlin.Boolean {
        if (lastPlayedYoutubeMediaId == null) {
            return false
        }
        val body = message.getBody()
        if (!linksUtils.isValidYoutubeMediaUrl(body!!)) {
            return false
        }
        val value = body.lastIndexOf("/")
        var asSubstring: String
        if (value != -1) {
            asSubstring = body.substring(value + 1, body.length)
        } else {
            asSubstring = body
        }
        return asSubstring.endsWith(lastPlayedYoutubeMediaId, ignoreCase = false)
    }

    /**
     * An inner class so the callback can reach the enclosing view model's navigator.
     */
    inner class PepNodesSubscriber(
        val numberToAdd: String,
        private val isAddToExistingRequest: kotlin.Boolean
    ) : ApiCallback<PepNodesResponse>() {
        @Throws(IOException::class, XmlPullParserException::class)
        override fun onApiSuccess(result: PepNodesResponse) {
            this@NewConversationViewModel.navigator?.setProgressVisibility(View.GONE)
            // When status is false, progress is hidden but addToPhoneBook is not called.
            if (result.status) {
                Logger2.log(
                    this.simpleTagName(),
                    "Size : " + result.result?.size
                )
                // Starts as String.ignoreStringCompanion(), which is passed on unchanged if no
                // nick item is found.
                var nickName = String.ignoreStringCompanion()
                val pepNodes = result.result
                if (pepNodes != null) {
                    for (pepNode in pepNodes) {
                        val items = pepNode.items
                        if (items != null) {
                            for (stanza in items) {
                                // Each item is parsed as an XML stanza and only its first child is
                                // inspected; a stanza with no children is skipped.
                                val element = XmlElementReader.read(
                                    ByteArrayInputStream(stanza.toByteArray(Charset.defaultCharset()))
                                ).getChildren().firstOrNull() ?: continue
                                // Every matching item overwrites nickName, so the last nick across
                                // all nodes and items is used.
                                if (element.getNamespace() == "http://jabber.org/protocol/nick") {
                                    nickName = element.getContent()
                                }
                            }
                        }
                    }
                }
                this@NewConversationViewModel.navigator?.addToPhoneBook(
                    this.numberToAdd,
                    nickName,
                    this.isAddToExistingRequest
                )
            }
        }

        /**
         * The error path still continues to addToPhoneBook, with the default name, so the contact
         * can be saved without a nickname.
         */
        public override fun onApiError(error: ApiError) {
            this@NewConversationViewModel.navigator?.setProgressVisibility(View.GONE)
            this@NewConversationViewModel.navigator?.addToPhoneBook(
                this.numberToAdd,
                String.ignoreStringCompanion(),
                this.isAddToExistingRequest
            )
            Logger2.log(
                this.simpleTagName(),
                "Api Error : " + error.code + " , " + error.message
            )
        }
    }
}
