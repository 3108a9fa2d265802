/*
 * Asks the view model for a page of 20 bot chats for this fragment's chat type, keyed by the first
 * message's timeSent.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot

import com.app.velvilix.conversation.main.entities.Message
import kotlinx.coroutines.CoroutineScope

class LoadMoreCoroutine(
    private val fragment: FragmentParentVelvilixAI
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Needs a non-empty list whose first entry is a Message; a first message with status 102
        // requests nothing.
        if ((fragment.messageList[0] as Message).status != 102) {
            fragment.viewModel.getBotChatsByPaged(
                fragment.fragmentEnum.chatBotType,
                (fragment.messageList[0] as Message).timeSent,
                20
            )
        }
    }
}
