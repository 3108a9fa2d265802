package com.app.velvilix.conversation.main.ui.contactdetails;

import com.app.velvilix.conversation.main.entities.Conversation;

import velvilix.Loader;
import kotlin.Unit;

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
     * The mute dialog's cancel: a conversation that is not muted stays unmuted, and the mute row shows its state
     * again.
     */
    @Override
    public final Object invoke() {
        if (!conversation.isMuted()) {
            activity.getViewModel().unMuteConversation(conversation);
        }
        activity.getViewModel().isMuted().setValue(conversation.isMuted());
        return Unit.INSTANCE;
    }
}
