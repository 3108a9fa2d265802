/*
 * Declares a single method that takes a ChatMigrationHistoryFragment for an implementation to act
 * on.
 */
package app.migration2;

import com.app.velvilix.ui.settings.fragment.chat.migration.ChatMigrationHistoryFragment;

public interface ChatMigrationHistoryInjector {

    void injectChatMigrationHistoryFragment(ChatMigrationHistoryFragment fragment);
}
