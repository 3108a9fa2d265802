/*
 * Deferred action that binds one Message to one conversation fragment. Invoking it calls
 * checkIsInternetAndDownloadMedia on that fragment for that message and returns Unit, so it fits a
 * Kotlin callback that yields no value.
 */
package com.app.velvilix.conversation.main.ui.conversation;

import com.app.velvilix.conversation.main.entities.Message;

import kotlin.jvm.functions.Function0;

public final class PerformDownloadMediaCallback implements Function0 {
    public final ConversationCommonOperationExtendedFragment receiver;
    public final Message target;

    public PerformDownloadMediaCallback(Message message, ConversationCommonOperationExtendedFragment conversationCommonOperationExtendedFragment) {
        this.receiver = conversationCommonOperationExtendedFragment;
        this.target = message;
    }

    @Override
    public final Object invoke() {
        this.receiver.checkIsInternetAndDownloadMedia(this.target);
        return kotlin.Unit.INSTANCE;
    }
}
