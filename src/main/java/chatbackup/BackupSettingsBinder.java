package chatbackup;

import com.app.velvilix.ui.settings.fragment.chat.backup.ChatBackUpSettingsFragment;

/**
 * Injector the fragment component implements for ChatBackUpSettingsFragment; Hilt_ChatBackUpSettingsFragment casts the component to it.
 */
public interface BackupSettingsBinder {
    void injectChatBackUpSettingsFragment(ChatBackUpSettingsFragment chatBackUpSettingsFragment);
}
