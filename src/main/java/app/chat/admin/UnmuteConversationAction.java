/*
 * Unmutes a conversation from the group info screen and refreshes its mute display, but only when
 * the conversation no longer reports itself muted.
 */
package app.chat.admin;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnmuteConversationAction implements Function0 {
    public final Conversation conversation;
    public final GroupInfoFragment fragment;

    public UnmuteConversationAction(Conversation conversation, GroupInfoFragment fragment) {
        this.conversation = conversation;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Conversation conversation = this.conversation;
        if (!conversation.isMuted()) {
            GroupInfoFragment fragment = this.fragment;
            // The view model unmute comes before the display update, so the fragment redraws after
            // the request is made.
            fragment.getViewModel().unMuteConversation(conversation);
            fragment.updateMuteState(false);
        }
        return Unit.INSTANCE;
    }
}
