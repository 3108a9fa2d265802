package com.app.velvilix.conversation.main.ui.fragments.common;

import com.app.velvilix.VelvilixApp;

import app.call.bridge.ConversationHelper;

import kotlin.jvm.functions.Function0;

/** Shared lambda body; {@code which} selects the branch. */
public final class ConversationsOverviewSupplier implements Function0 {
    /**
     * 0 builds the initial state; any other value computes whether posting is allowed.
     */
    public final int which;

    public ConversationsOverviewSupplier(int which) {
        this.which = which;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                // Each call creates a new initial-state object.
                return ConversationsOverviewViewModel.createInitialState();
            default:
                {
                    ConversationHelper helper = ConversationHelper.INSTANCE;
                    // Reads the app state at call time, so the result reflects the current state,
                    // not the state at construction.
                    return ConversationHelper.isPostingAllowed$default(helper, VelvilixApp.Companion.getInstance().appState, false, null, true, 6);
                }
        }
    }
}
