package com.app.velvilix.conversation.main.ui.contactdetails;

import com.app.velvilix.conversation.main.entities.Conversation;

import velvilix.Loader;
import kotlin.Unit;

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
     * The mute dialog's OK: the option picked there (NewContactDetailsActivity.onMuteDurationSelected; none picked,
     * the first of [ids], the durations in seconds) is stored on the conversation and the mute row shows it.
     */
    @Override
    public final Object invoke() {
        if (activity.getMuteTill() == 0L) {
            activity.setMutePosition(0);
            activity.setMuteTill(ids[0] == -1 ? Long.MAX_VALUE : System.currentTimeMillis() + ids[0] * 1000L);
        }
        activity.getViewModel().updateMuteWithValues(conversation, activity.getMutePosition(), activity.getMuteTill());
        activity.getViewModel().isMuted().setValue(conversation.isMuted());
        return Unit.INSTANCE;
    }
}
