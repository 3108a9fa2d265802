/*
 * Injects the owning chat activity through its generated component the first time a context
 * becomes available.
 */
package app.chat2;

import android.content.Context;

import com.app.velvilix.ui.chat.activity.ChatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ChatContextListener implements OnContextAvailableListener {
    public final BaseChatActivity owner;

    public ChatContextListener(BaseChatActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag turns repeated callbacks into no-ops; the cast requires the owner to
        // actually be a ChatActivity.
        if (!owner.injected) {
            owner.injected = true;
            ((ChatInjector) owner.generatedComponent()).inject((ChatActivity) owner);
        }
    }
}
