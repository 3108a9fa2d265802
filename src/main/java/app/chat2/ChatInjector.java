/*
 * Contract the activity component is cast to for filling a ChatActivity's members.
 */
package app.chat2;

import com.app.velvilix.ui.chat.activity.ChatActivity;

public interface ChatInjector {
    void inject(ChatActivity activity);
}
