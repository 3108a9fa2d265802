/*
 * On a checkbox toggle, stores the new selection on the Conversation and then passes the new state
 * to the view holder's selection callback.
 */
package selectconversation;

import android.widget.CompoundButton;

import com.app.velvilix.conversation.main.entities.Conversation;

public final class ConversationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Conversation conversation;
    public final ConversationViewHolder listener;

    public ConversationCheckListener(Conversation conversation, ConversationViewHolder conversationViewHolder) {
        this.conversation = conversation;
        this.listener = conversationViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The model is updated first, so the callback already sees the new selection.
        this.conversation.setSelected(isChecked);
        this.listener.getOnConversationSelectionChanged().invoke(isChecked);
    }
}
