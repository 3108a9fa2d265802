/*
 * Captures a fragment and a conversation so that ConversationOverviewBaseFragment.lambda$2 can be
 * passed as a Kotlin Function1, with each invoke supplying the third argument.
 */
package com.app.velvilix.conversation.main.ui.fragments.common;

import com.app.velvilix.conversation.main.entities.Conversation;

import kotlin.jvm.functions.Function1;

public final class ConversationOverviewFirstFunction implements Function1 {
    public final ConversationOverviewBaseFragment this$0;
    public final Conversation $conversation;

    public ConversationOverviewFirstFunction(ConversationOverviewBaseFragment fragment, Conversation conversation) {
        this.this$0 = fragment;
        this.$conversation = conversation;
    }

    @Override
    public final Object invoke(Object obj) {
        // The fields are assigned fragment first, but lambda$2 still receives the captured
        // conversation before the fragment.
        return ConversationOverviewBaseFragment.lambda$2(this.$conversation, this.this$0, (Conversation) obj);
    }
}
