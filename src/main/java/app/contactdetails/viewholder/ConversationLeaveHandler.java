/*
 * Callback that takes a boolean and sets whether the group info rows look enabled. The rows get
 * full opacity only when the flag is true and the app's current conversation exists and is not
 * considered left. In every other case the holder disables them.
 */
package app.contactdetails.viewholder;

import app.ui.binding.GroupedRowsBinding;

import com.app.velvilix.VelvilixApp;
import com.app.velvilix.conversation.main.entities.Conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConversationLeaveHandler implements Function1 {
    public final GroupInfoViewHolder owner;

    public ConversationLeaveHandler(final GroupInfoViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o) {
        final GroupInfoViewHolder groupInfoViewHolder = this.owner;
        GroupedRowsBinding binding;
        // The argument is cast and unboxed as a Boolean, so a null or non-Boolean value throws.
        if ((boolean)o) {
            final Conversation currentConversation = VelvilixApp.getInstance().currentConversation;
            if (currentConversation != null && !currentConversation.considerConversationLeft()) {
                binding = groupInfoViewHolder.binding;
                // Each of the four rows goes through applyAlpha with true and alpha 1.0.
                groupInfoViewHolder.applyAlpha(binding.row1, true, 1.0f);
                groupInfoViewHolder.applyAlpha(binding.row3, true, 1.0f);
                groupInfoViewHolder.applyAlpha(binding.row4, true, 1.0f);
                groupInfoViewHolder.applyAlpha(binding.row2, true, 1.0f);
                return Unit.INSTANCE;
            }
        }
        // Reached when the flag is false, when there is no current conversation, or when the
        // conversation counts as left.
        groupInfoViewHolder.disableRows();
        return Unit.INSTANCE;
    }
}
