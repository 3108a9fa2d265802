/*
 * Mapper chosen by a type code. Code 0 returns its argument unchanged, cast to a painter state.
 * Any other code passes a conversation to the fragment's static clearCloneMessageAndPreview helper
 * and returns its result.
 */
package app.ui.lambda;

import coil.compose.AsyncImagePainter;

import com.app.velvilix.conversation.main.entities.Conversation;
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment;

import kotlin.jvm.functions.Function1;

public final class StateOrConversationMapper implements Function1 {
    public final int type;

    public StateOrConversationMapper(int n) {
        this.type = n;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.type;
        return switch (n) {
            case 0 -> (AsyncImagePainter.State)object;
            default -> ConversationOverviewBaseFragment.clearCloneMessageAndPreview((Conversation)object);
        };
    }
}
