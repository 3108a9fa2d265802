/*
 * Resets a few per-user preferences to defaults, keeping the current user id as the last user JID.
 * It then deletes all user data through the shared DeleteUserDataAction and calls onDone.
 */
package app.logout

import app.util4.ignoreStringCompanion

internal class ResetPreferencesAction(
    private val manager: LogoutManager,
    private val onDone: () -> Unit,
) {
    suspend operator fun invoke() {
        val userJid = manager.preferenceManager.getUserId()
        val store = manager.preferenceManager

        store.putEncryptedString("last_user_jid", userJid, true)
        store.putInt2(1, "chat_font_size")
        String.ignoreStringCompanion()
        store.putEncryptedString("hide_chat_pin", "", true)
        store.putBoolean2(
            "is_first_time_explore_opened",
            false,
        )
        manager.deleteUserDataAction()

        onDone()
    }
}
