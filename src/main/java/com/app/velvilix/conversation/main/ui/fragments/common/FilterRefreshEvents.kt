/*
 * Routes each conversation update event to a handler chosen by the runtime type of its model.
 * Contacts, messages, conversations, lists and JSON arrays go to their own helpers, while
 * JidListMapUpdate models are handled inline. For those, only the delete-for-me action is acted
 * on, and it redraws the rows whose bare JID matches a key. Events whose model matches no branch
 * are skipped.
 */
package com.app.velvilix.conversation.main.ui.fragments.common

import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction
import com.google.gson.JsonArray
import app.obratro.BookmarkData as JidListMapUpdate
import java.util.concurrent.CopyOnWriteArrayList

suspend fun ConversationOverviewBaseFragment.filterRefreshEvents(events: Set<Events.ConversationUpdate>,conversations: CopyOnWriteArrayList<Conversation>) {

    for(eventUnit in events) {

        val event = eventUnit.entry.model

        if (event is Contact) {
            handleContact(event, eventUnit,conversations)
        } else if (event is Message) {
            handleMessageUpdate(event, eventUnit,conversations)
        } else if (event is Conversation) {
            handleConversationUpdate(event, eventUnit,conversations)
        } else if(event is JidListMapUpdate) {
            // Handle the update for JidListMapUpdate
            when (eventUnit.entry.action) {
                ConversationUpdateAction.OFFLINE_WEB_ACTION_DELETE_FOR_ME -> {
                    // Keys of byJid are compared as strings with each conversation's bare JID, so
                    // a key that carries a resource part never matches.
                    val tempVar = event.byJid?.keys

                    if(tempVar !== null){
                        // Find the index of the conversation in your list based on the JID
                        for(jid in tempVar){
                            // Only the first matching row is redrawn for each key, and a key
                            // repeated in the map redraws that row again.
                            val index = conversations.indexOfFirst { conversation ->
                                val bareJid = conversation.jid.asBareJid()
                                bareJid.toString() == jid
                            }
                            if(index !== -1){
                                // This is a no-op when no adapter is attached.
                                conversationsAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        } else if ((event is ArrayList<*>) || (event is List<*>)) {
            // Check if the received event is an instance of ArrayList or List
            handleListUpdates(event, eventUnit, conversations)
        } else if(event is JsonArray){
            handleJsonArrayUpdates(event,eventUnit,conversations)
        }

    }
}
