package app.chatsettings;

import com.app.velvilix.ui.settings.fragment.chat.ChatSettingsFragment;

/**
 * Injects dependencies into the chat settings fragment.
 */
public interface ChatSettingsFragment_GeneratedInjector {
    void injectChatSettingsFragment(ChatSettingsFragment fragment);
}
