/*
 * Adapts AllGroupsListFragment.baseConversations$lambda$1 to Kotlin's Function1 so it can be
 * passed as a per-conversation function.
 */
package com.app.velvilix.conversation.main.ui.fragments;

import com.app.velvilix.conversation.main.entities.Conversation;

import kotlin.jvm.functions.Function1;

public final class GroupsListConversationFunction implements Function1 {
    public GroupsListConversationFunction() {
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-null argument of any other type fails this cast with ClassCastException.
        return AllGroupsListFragment.baseConversations$lambda$1((Conversation) obj);
    }
}
