/*
 * Kotlin one-argument function that casts its argument to Message and passes it, with the stored
 * fragment, to the static ConversationCommonOperationExtendedFragment.applyDeletedMessage. It
 * returns that call's result unchanged, and a non-Message argument throws ClassCastException.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import com.app.velvilix.conversation.main.entities.Message;

import kotlin.jvm.functions.Function1;

public final class ConversationMessageFunction implements Function1 {
    public final ConversationCommonOperationExtendedFragment receiver;

    public ConversationMessageFunction(ConversationCommonOperationExtendedFragment conversationCommonOperationExtendedFragment) {
        this.receiver = conversationCommonOperationExtendedFragment;
    }

    @Override
    public final Object invoke(Object message) {
        return ConversationCommonOperationExtendedFragment.applyDeletedMessage((Message) message, this.receiver);
    }
}
