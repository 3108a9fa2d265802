package com.app.velvilix.conversation.main.ui.contactdetails;

import com.app.velvilix.conversation.main.entities.Conversation;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

// Lambda
public final class ConversationActivityFunction implements Function0 {
    public final Conversation conversation;
    public final NewContactDetailsActivity activity;

    static {
        Loader.l(1581740157);
    }

    public ConversationActivityFunction(Conversation conversation, NewContactDetailsActivity activity) {
        this.conversation = conversation;
        this.activity = activity;
    }
    /**
     * invoke has no Java body. It sees only the conversation and activity captured here, both
     * final.
     */
    @Override
    public final native Object invoke();
}
