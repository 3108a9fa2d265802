/*
 * Collects message updates from a flow and merges each one into the fragment's messageList, then
 * republishes the list to the adapter and scrolls to its last entry. A null emission asks the
 * fragment to send a new chat action to the service instead. The collector reads and writes the
 * fragment's currentMessage and messageList directly and casts list entries to Message.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import kotlinx.coroutines.flow.FlowCollector

class DbUpdateMessageCollector(
    private val fragment: FragmentParentVelvilixAI
) : FlowCollector<Message?> {

    override suspend fun emit(message: Message?) {
        if (message == null) {
            fragment.sendNewChatActionToService()
        } else {
            // A message with isDownloadPending 204 becomes the current message and starts its
            // download, then still falls through to the list merge below.
            if (message.isDownloadPending == 204) {
                fragment.currentMessage = message
                fragment.startDownloadable(message)
            } else {
                // An update to the current message only refreshes the list
                if (fragment.currentMessage?.uuid == message.uuid ||
                    (fragment.currentMessage != null
                            && fragment.currentMessage?.status == 1)
                ) {
                    // This early return also fires for any message while the current message has
                    // status 1, leaving the list unchanged.
                    fragment.messageListAdapter
                        ?.publishListToAdapter(fragment.messageList)
                    return
                }
            }
            if (fragment.messageList.size > 0) {
                val lastMessage =
                    fragment.messageList[fragment.messageList.size - 1] as Message
                // A different send time appends the message; if the last entry has the same uuid,
                // it is dropped first so that message is replaced at the end.
                if (lastMessage.timeSent != message.timeSent) {
                    if (message.velvilixAi &&
                        isMessageConsiderAsReceivedMessage(message)
                    ) {
                        // Assistant messages that count as received pass their uuid and body
                        // length to the adapter before being added.
                        fragment.messageListAdapter?.onMessageExpanded(
                            message.uuid,
                            message.body.length
                        )
                    }
                    if (lastMessage.uuid == message.uuid) {
                        fragment.messageList.removeAt(fragment.messageList.lastIndex)
                    }
                    fragment.messageList.add(message)
                } else if (lastMessage.uuid == message.uuid &&
                    lastMessage.fileTransferStatus != message.fileTransferStatus
                ) {
                    // Same send time, same uuid and a changed fileTransferStatus replace the last
                    // entry; any other same-time update leaves the list as it is.
                    fragment.messageList.removeAt(fragment.messageList.lastIndex)
                    fragment.messageList.add(message)
                }
            } else {
                fragment.messageList.add(message)
            }
            fragment.messageListAdapter
                ?.publishListToAdapter(fragment.messageList)
            // The list has at least one entry here, so the index is never negative; with 5 entries
            // it scrolls to index 4.
            fragment.moveMessageViewToBottom(fragment.messageList.size - 1)
        }
    }
}
