/*
 * Adapts a (Boolean) -> Unit callback. When invoked, it passes the success flag and the fixed
 * message to ChatBaseFragment.clearSelectedMessages.
 */
package com.app.velvilix.base

import com.app.velvilix.conversation.main.entities.Message

class ClearSelectedMessagesCallback constructor(private val chatBaseFragment: ChatBaseFragment, private val message: Message) :
    Function1<Boolean, Unit> {

    override fun invoke(isSuccess: Boolean) {
        chatBaseFragment.clearSelectedMessages(message, isSuccess)
    }
}
