/*
 * Reacts to older messages being loaded for a conversation by refreshing the fragment's message
 * list on the UI thread.
 */
package com.app.velvilix.conversation.main.ui.conversation

import app.log.Logger2 as Logger
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService

 class  RecyclerMoreMessagesListener(private  val fragment: ChannelFragment) :  XmppConnectionService.OnMoreMessagesLoaded {
            override fun onMoreMessagesLoaded(size: Int, conversation: Conversation) {
                // Identity check: results for any other conversation object are ignored.
                if (fragment.conversation !== conversation) {
                    return
                }
                fragment.runOnUiThread {
                    // The loaded batch size decides whether the last page has been reached.
                    fragment.isContentFullyLoaded = fragment.shouldConsiderLastPage(size)
                    fragment.publishMessageToAdapter(fragment.loadMessagesWithDates(), true)
                    try {
                        // An IllegalStateException here is logged and swallowed, so the loader
                        // toast is still cancelled.
                        fragment.updateStatusMessages()
                    } catch (e: IllegalStateException) {

                        Logger.log(
                            simpleTagName(this@RecyclerMoreMessagesListener),
                            "caught illegal state exception while updating status messages"
                        )

                    }

                    fragment.messageLoaderToast?.cancel()
                }

            }
}
