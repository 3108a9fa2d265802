package com.app.velvilix.conversation.main.ui.contactdetails;

import com.app.velvilix.conversation.main.entities.Conversation;

import velvilix.Loader;

import kotlin.jvm.functions.Function0;

// Lambda
public final class ConversationIdsFunction implements Function0 {
    public final NewContactDetailsActivity activity;
    public final int[] ids ;
    public final Conversation conversation ;

    static {
        Loader.l(-1560395481);
    }

    public ConversationIdsFunction(NewContactDetailsActivity activity, int[] ids, Conversation conversation) {
        this.activity = activity;
        // The array is stored as passed, not copied, so later changes by the caller are visible to
        // invoke.
        this.ids = ids;
        this.conversation = conversation;
    }

    /**
     * invoke has no Java body.
     */
    @Override
    public final native Object invoke();
}
