/*
 * Click handler whose type code decides how the captured entity and target are read. Code 0 treats
 * them as a message and a file view holder and forwards the clicked view. Any other code treats
 * them as a conversation and a conversation fragment and forwards a second conversation. Each
 * branch returns the static helper's result.
 */
package app.ui.messageclick;

import android.view.View;

import com.app.velvilix.conversation.main.entities.AbstractEntity;
import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.entities.Message;
import com.app.velvilix.conversation.main.ui.conversation.viewholders.file.FileCommonViewHolder;
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment;

import kotlin.jvm.functions.Function1;

public final class MessageEntityClickHandler implements Function1 {
    public final int type;
    public final AbstractEntity entity;
    public final Object target;

    /**
     * The entity and target must match the type code. A mismatch throws ClassCastException when
     * the handler is invoked, not at construction.
     */
    public MessageEntityClickHandler(Object object, AbstractEntity abstractEntity, int n) {
        this.type = n;
        this.target = object;
        this.entity = abstractEntity;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.type;
        return switch (n) {
            case 0 -> {
                Message message = (Message)this.entity;
                View view = (View)object;
                yield FileCommonViewHolder.handleListenerClick((FileCommonViewHolder)((Object)this.target), message, view);
            }
            default -> {
                Conversation conversation = (Conversation)this.entity;
                // The captured conversation is passed first and the incoming one last, with the
                // fragment between them.
                Conversation conversation2 = (Conversation)object;
                yield ConversationOverviewBaseFragment.applyDisappearTimeAndCloneMessage(conversation, (ConversationOverviewBaseFragment)this.target, conversation2);
            }
        };
    }
}
