/*
 * Handles notices that a phone contact has joined, which arrive either as one push payload or as a
 * socket array of entries. Each entry's friend ID and mobile number go to a background coroutine.
 * That coroutine saves the contact's JID, finds or creates its conversation, adds a join message,
 * persists the conversation, raises a notification and updates the stored local name. Right after
 * that work is queued, the IDs go to the running connection service, which refreshes the
 * conversation UI, posts a phone-book event and requests PEP nodes. The UI refresh does not wait
 * for the background saves, so it can run before them.
 */
package com.app.velvilix.conversation.playstore

import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.ConversationJidUtils
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.NotificationService
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.services.xmpp.XmppServiceDatabaseManager
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.google.gson.JsonArray

import com.app.velvilix.conversation.main.xmpp.Jid

import app.log.Logger2
import app.util4.ignoreStringCompanion

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.app.velvilix.conversation.main.calling.event.PhoneBookUpdateEvent

/*****
 * Utility used for handling PUSH notification / WS events that
 * will subscribe for the PEP update for newly joined users.
 */
class NewContactPushJoinedUtil(private val xmppServiceDatabaseManager: XmppServiceDatabaseManager) {

    /**
     * Shared by every call. SupervisorJob keeps one failed save from cancelling the others, IO
     * dispatch keeps database work off the caller's thread, and the handler logs anything thrown
     * inside a launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, e ->
        Logger2.error(FCMPushMessageReceiver.TAG, "Error in saving newly joined velvilix contact " + e.message)
    })


    /**
     * Work runs inside the launched coroutine, so exceptions thrown there are not caught by the
     * catch blocks below; the scope's handler logs them.
     */
    private fun handleNewUserJoinVelvilixPayload(friendId: String, mobileNumber: String) {
        // If either value is missing, nothing is saved, but the caller still goes on to notify the
        // UI.
        if (friendId.isNotEmpty() && mobileNumber.isNotEmpty()) {
            try {
                scope.launch {
                    // When saving the JID returns null, the work for this contact stops here, with
                    // no conversation, message or notification.
                    PhoneContactsDataBaseManager.saveContactJIDInDB(friendId, mobileNumber)?.let { joinedContact ->
                        // Find conversation with this JID
                        val conversations = XmppConnectionService.xmppConnectionServiceRef?.conversations as? CopyOnWriteArrayList<Conversation>

                        // If no service is running or its list is not a CopyOnWriteArrayList,
                        // conversations is null and the lookup falls straight to
                        // findOrCreateConversation. singleOrNull also yields null when two
                        // conversations share the JID, so that case reaches
                        // findOrCreateConversation too.
                        val existingConversation = conversations?.singleOrNull {
                            ConversationJidUtils.getJid(it) == joinedContact.jId
                        } ?: run {
                            // Only the conversation from the returned pair is kept.
                            xmppServiceDatabaseManager.findOrCreateConversation(jid = Jid.of(joinedContact.jId),
                                conversations = conversations).first
                        }

                        // Skipped when the conversation has no contact attached.
                        existingConversation.contact?.localName = joinedContact.name

                        // Add contact joined notification to conversation
                        joinedContact.jId?.let { jid ->
                            MessageDataBaseManager.addFirstJoinMessageForContact(jid,
                                existingConversation)?.let {

                                // Runs only when addFirstJoinMessageForContact returns non-null;
                                // otherwise the conversation is neither saved nor notified and the
                                // local name is not updated.
                                ConversationDataBaseManager.updateConversation(existingConversation)

                                NotificationService.createNewContactJoinNotification(VelvilixApp.instance,
                                    joinedContact.name,
                                    joinedContact.name + " " + VelvilixApp.instance.getString(
                                            R.string.has_joined_velvilix
                                    ), existingConversation
                                )

                                // Passes a one-element array that maps the JID to the contact name
                                // as local name and the phone number as system name.
                                ContactsDataBaseManager.updateConversationContactLocalName(JSONArray().put(JSONObject().apply {
                                    put("localname", joinedContact.name)
                                    put("jid", joinedContact.jId)
                                    put("systemname", joinedContact.phoneNumber)
                                }))
                            }
                        }
                    }
                }
            } catch (je: JSONException) {
                Logger2.error(FCMPushMessageReceiver.TAG, "Invalid json array for new joined user")

            } catch (e: NullPointerException) {
                Logger2.error(FCMPushMessageReceiver.TAG, "Invalid json array for new joined user")

            }
        }
    }

    /*****
     * Notify conversation UI to update contacts
     */
    private fun notifyConversationUI(jidsArray: JsonArray) {
        // When no connection service is running, this does nothing, so the IDs from this call
        // reach neither the UI nor the PEP request.
        XmppConnectionService.xmppConnectionServiceRef?.run {
            // update type code
            updateConversationUi(Events.ConversationUpdate.Entry(jidsArray, ConversationUpdateAction.NEW_CONTACT_JOINED))
            postPhoneBookUpdateEvent(PhoneBookUpdateEvent())
            // Uses the same ID array that was sent to the UI.
            callGetPepNodesByApi(jidsArray)
        }
    }


    /**
     * Parse data from payload
     */
    fun parsePushResponse(messageData: JSONObject) {
        try {
            // A missing key falls back to String.ignoreStringCompanion() instead of throwing, so a
            // partial payload still reaches the checks in the save step.
            val friendId = if (messageData.has(TAG_ID)) messageData.getString(TAG_ID) else String.ignoreStringCompanion()
            val mobileNumber = if (messageData.has(SENDER_MOBILE_CONST)) messageData.getString(SENDER_MOBILE_CONST) else String.ignoreStringCompanion()

            handleNewUserJoinVelvilixPayload(friendId, mobileNumber)

            // Runs as soon as launch returns, not after the save finishes, and sends the ID even
            // when the save was skipped.
            notifyConversationUI(JsonArray().apply { add(friendId) })

        } catch (e: JSONException) {
            Logger2.error(
                FCMPushMessageReceiver.TAG,
                "Error in processing push for newly joined velvilix contact " + e.message
            )
        }
    }

    /**
     * Processes each array element on its own. Unlike the push path, both keys are required here,
     * and a missing one throws.
     */
    fun parseSocketResponse(jsonArray: JSONArray) {
        val friendIdsList = JsonArray()

        (0 until jsonArray.length()).forEach { index ->
            try {
                val friendId = jsonArray.getJSONObject(index).getString(TAG_ID)
                val mobileNumber = jsonArray.getJSONObject(index).getString("mobile")
                // The ID is added only after both reads succeed, so an entry missing either key is
                // left out of the UI update.
                friendIdsList.add(friendId)
                handleNewUserJoinVelvilixPayload(friendId, mobileNumber)

            } catch (exe: Exception) {
                // A bad entry is skipped, and the loop continues with the next index.
                exe.printStackTrace()
            }
        }
        // Sends one UI update for the whole batch, even when no entry parsed and the array is
        // empty.
        notifyConversationUI(friendIdsList)
    }

    companion object {
        /**
         * The push payload and each socket entry share this key, but the mobile key differs:
         * senderMobile for push and mobile for socket.
         */
        private const val TAG_ID = "friend_id"
        private const val SENDER_MOBILE_CONST = "senderMobile"
    }
}
