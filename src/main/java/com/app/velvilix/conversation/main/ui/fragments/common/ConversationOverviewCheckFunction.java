/*
 * Captures a fragment and a conversation so that ConversationOverviewBaseFragment.lambda$4 can be
 * passed as a Kotlin Function1, with each invoke supplying the third argument.
 */
package com.app.velvilix.conversation.main.ui.fragments.common;

import com.app.velvilix.conversation.main.entities.Conversation;

import kotlin.jvm.functions.Function1;

public final class ConversationOverviewCheckFunction implements Function1 {
    public final Conversation $conversation;
    public final ConversationOverviewBaseFragment this$0;

    public ConversationOverviewCheckFunction(ConversationOverviewBaseFragment fragment, Conversation conversation) {
        this.$conversation = conversation;
        this.this$0 = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-null argument that is not a Conversation fails the cast before lambda$4 runs.
        return ConversationOverviewBaseFragment.lambda$4(this.$conversation, this.this$0, (Conversation) obj);
    }
}
