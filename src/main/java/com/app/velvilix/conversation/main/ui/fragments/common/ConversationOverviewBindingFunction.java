/*
 * Captures a fragment and a conversation so that ConversationOverviewBaseFragment.lambda$0 can be
 * passed as a Kotlin Function1. Each invoke supplies the per-call conversation as the third
 * argument.
 */
package com.app.velvilix.conversation.main.ui.fragments.common;

import com.app.velvilix.conversation.main.entities.Conversation;

import kotlin.jvm.functions.Function1;

public final class ConversationOverviewBindingFunction implements Function1 {
    public final Conversation $conversation;
    public final ConversationOverviewBaseFragment this$0;

    public ConversationOverviewBindingFunction(ConversationOverviewBaseFragment fragment, Conversation conversation) {
        this.$conversation = conversation;
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Conversation conversation = (Conversation) obj;
        // Argument order matters: captured conversation first, fragment second, then the invoke
        // argument.
        return ConversationOverviewBaseFragment.lambda$0(this.$conversation, this.this$0, conversation);
    }
}
