/*
 * Function0 that returns the current result of
 * ConversationsOverviewViewModel.getSelectedConversations on each invoke, without caching it.
 */
package com.app.velvilix.conversation.main.ui.fragments.common;

import kotlin.jvm.functions.Function0;

public final class ConversationsOverviewDefaultSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return ConversationsOverviewViewModel.getSelectedConversations();
    }
}
