package chatbackup;

import com.app.velvilix.ui.settings.fragment.chat.backup.ChatBackUpSettingsFragment;

/**
 * Entry point through which the component injects a ChatBackUpSettingsFragment.
 */
public interface ChatBackUpSettingsFragment_GeneratedInjector {
    void injectChatBackUpSettingsFragment(ChatBackUpSettingsFragment chatBackUpSettingsFragment);
}
