/*
 * Applies the mute choice stored on a group info fragment to a conversation. It reads muteTill and
 * mutePosition, which MuteOptionSelectedListener sets and GroupInfoResetAction clears, then either
 * mutes the conversation through the connection service or unmutes it through the view model.
 * Either branch ends by refreshing the fragment's mute display.
 */
package app.chat.admin;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.services.XmppConnectionService;
import com.app.velvilix.ui.chat.fragments.groupinfo.GroupInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.app.velvilix.conversation.main.ui.conversation.ConversationUpdateAction;

public final class MuteConversationAction implements Function0 {
    public final GroupInfoFragment fragment;
    public final int[] muteDurations;
    public final Conversation  conversation;

    public MuteConversationAction(GroupInfoFragment fragment, int[] muteDurations, Conversation conversation) {
        this.fragment = fragment;
        this.muteDurations = muteDurations;
        this.conversation = conversation;
    }

    @Override
    public final Object invoke() {
        GroupInfoFragment fragment = this.fragment;
        // muteTill 0 means no option was picked, so the first duration in seconds is used; a
        // duration of 3600 gives now plus 3,600,000 ms.
        if (0 == fragment.muteTill) {
            fragment.muteTill =
                    System.currentTimeMillis() + muteDurations[0] * 1000;
        }

        // Muting needs both a positive time and a chosen position; the default above still leaves
        // the position at -1, so it alone does not mute.
        if (fragment.muteTill > 0 && fragment.mutePosition > -1) {
            fragment.getViewModel();
            int position = fragment.mutePosition;
            long time = fragment.muteTill;
            // The values are stored on the conversation first, so the service update and UI
            // refresh below both see the new mute state.
            if (conversation != null) {
                conversation.setMutePosition(position);
                conversation.setMutedTill(time);
            }
            // The service reference is static and may be null; then the conversation is neither
            // persisted nor refreshed there, only the fragment's display changes.
            XmppConnectionService service = XmppConnectionService.xmppConnectionServiceRef;
            if (service != null) {
                service.updateConversation(conversation);
                service.getReceivedMessageManager().updateConversationUi(conversation, ConversationUpdateAction.CONVERSATION_MUTED);
            }
            fragment.updateMuteState(true);
        } else if (conversation.getMutePosition() == -1) {
            fragment.getViewModel().unMuteConversation(conversation);
            fragment.updateMuteState(false);
        }
        return Unit.INSTANCE;
    }
}
