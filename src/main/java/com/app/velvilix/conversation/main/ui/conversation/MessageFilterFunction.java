/*
 * Predicate over messages: each invoke compares the stored message with the given one through the
 * delete-for-me matcher and returns what that matcher returns, for filtering a source list.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import com.app.velvilix.conversation.main.entities.Message;

import kotlin.jvm.functions.Function1;

public final class MessageFilterFunction implements Function1 {
    public final Message message;

    public MessageFilterFunction(Message message) {
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Message; any other object throws ClassCastException.
        return ConversationActiveCommonFragment$changeSourceListForDeleteForMeOperation$2.matches(this.message, (Message) obj);
    }
}
