/*
 * Collects pages of messages for the chatbot list. It fills the fragment's empty list with the
 * first non-empty page and shares that history. After a database request it marks paging finished
 * on a short page and puts a disclaimer on top. It registers the database update receiver once,
 * then clears the loading flag so pagination can ask for more.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import com.app.velvilix.conversation.main.entities.Message
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class PagingMessageCollector(
    private val fragment: FragmentParentVelvilixAI,
    private val shareHistory: (lastItems: List<Message>) -> Unit,
    private val isUpdateMessageReceiverAdded: Ref.BooleanRef
) : FlowCollector<List<Message>> {
    override suspend fun emit(data: List<Message>) {
        // Data is added only while the list is empty, so a page that arrives after the list has
        // items is not added here.
        if (data.isNotEmpty() && fragment.messageList.size == 0) {
            fragment.messageList.addAll(0, data)
            fragment.messageListAdapter?.publishListToAdapter(fragment.messageList)
            shareHistory.invoke(fragment.messageList)
        }

        // A short page from the database means there is nothing older: put the disclaimer on top
        if (fragment.viewModel.isDbMessageRequestMade && data.size < 20) {
            fragment.recyclerViewPagination.isLastPage = true
            // Checking type 102 at index 0 keeps the disclaimer from being added twice when more
            // than one short page arrives.
            if (fragment.messageList.size == 0 || fragment.messageList[0].type != 102) {
                fragment.messageList.add(
                    0, fragment.viewModel.getDisclaimerMessageByType(
                        fragment.fragmentEnum.chatBotType
                    )
                )
            }
            fragment.messageListAdapter?.publishListToAdapter(fragment.messageList)
        }

        // The shared Ref flag keeps the receiver from being registered again on later emissions,
        // even across collector instances that share it.
        if (!isUpdateMessageReceiverAdded.element) {
            fragment.dbUpdateMessageReceiver()
            isUpdateMessageReceiverAdded.element = true
        }

        fragment.recyclerViewPagination.isLoading = false

    }
}
