package com.app.velvilix.conversation.main.ui.fragments.common;

import com.app.velvilix.VelvilixApp;

import app.call.bridge.ConversationHelper;

import kotlin.jvm.functions.Function0;

/** Shared lambda body; {@code which} selects the branch. */
public final class ConversationsOverviewSupplier implements Function0 {
    /**
     * 0 builds an empty selection map; any other value computes whether posting is allowed.
     */
    public final int which;

    public ConversationsOverviewSupplier(int which) {
        this.which = which;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                // Each call creates a new, empty map of selected conversations
                // (ConversationsOverviewViewModel.selectedConversations).
                return new java.util.HashMap<String, com.app.velvilix.conversation.main.entities.Conversation>();
            default:
                {
                    ConversationHelper helper = ConversationHelper.INSTANCE;
                    // Reads the app state at call time, so the result reflects the current state,
                    // not the state at construction.
                    return helper.isPostingAllowed(VelvilixApp.Companion.getInstance().currentConversation, false, null, true);
                }
        }
    }
}
