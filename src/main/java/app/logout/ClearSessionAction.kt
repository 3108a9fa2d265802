/*
 * Signs the user out by wiping local session state while carrying selected preferences across the
 * wipe. invoke reads those values into PreservedSettings first, clears the memory cache and
 * preference files, then writes the values back, so the read must come before every clear and the
 * restore after them. sessionExpired decides whether the main session file is cleared or the
 * environment prefs are flagged instead. keepSettings decides how many preferences are restored
 * and whether all user data or only admin messages are deleted. After the restore it tears down
 * signaling, push, work, XMPP, services and sockets in a fixed order.
 */
package app.logout

import android.content.Context
import androidx.core.content.edit
import androidx.work.WorkManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.ui.conversation.chatbot.service.VelvilixAISocketService
import com.app.velvilix.ui.backup.services.ExportBackupService
import com.app.velvilix.ui.backup.services.ImportBackupService
import com.app.velvilix.util.contactsync.ContactSyncService
import android.content.Intent
import app.avatar.ui.AvatarBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * LogoutManager.logout builds a new instance for each call, so both flags stay fixed for one run.
 */
internal class ClearSessionAction(
    private val manager: LogoutManager,
    private val sessionExpired: Boolean,
    private val keepSettings: Boolean,
    private val onComplete: (() -> Unit)?,
) {

    // Values read before the preferences are wiped and written back afterwards
    private class PreservedSettings(
        val language: String,
        val themeState: Int,
        val userId: String,
        val loginTime: Long,
        val environment: String,
        val isFirstTimeExploreOpened: Boolean,
        val hideChatPin: String,
        val encryptChatTranslateLanguage: String,
        val encryptChatTranscribeLanguage: String,
        val permanentContactActivationStatus: Boolean,
        val permanentContactsForceEnable: Boolean,
        val permanentContactSynced: Boolean,
        val permanentContactActive: Boolean,
        val chatFontSize: Int,
    )

    /**
     * Runs on the caller's coroutine, which is Dispatchers.IO when started by
     * LogoutManager.logout, so every step below, onComplete included, runs off the main thread
     * unless it switches itself.
     */
    suspend operator fun invoke() {
        val saved = preserveImportantPreferences()

        // Clear all preference cache before any new save operations
        manager.preferenceManager.getMemoryCache().clear()
        val ctx = manager.preferenceManager.context

        /**
         * On an expired session the session prefs file is kept and only the two expiry flags are
         * set; otherwise that file is emptied.
         */
        when {
            sessionExpired -> handleSessionExpiredFlow(ctx)
            else -> ctx.getSharedPreferences("velvilix_session_prefs_file", Context.MODE_PRIVATE).edit().clear().apply()
        }

        /**
         * These two files and the default preferences are cleared whatever sessionExpired is,
         * which is why the login time read from the default preferences has to be written back
         * afterwards.
         */
        ctx.getSharedPreferences("velvilix_session_prefs_file_new", Context.MODE_PRIVATE).edit().clear().apply()
        ctx.getSharedPreferences("velvilix_prefs_file", Context.MODE_PRIVATE).edit().clear().apply()
        manager.preferenceManager.getDefaultSharedPreferences().edit().clear().apply()

        /**
         * Must follow the clears above, or they would erase the restored values.
         */
        restorePreferences(saved)
        manager.signalingClient.clearUserJID()
        /**
         * onComplete fires here, before the push id, header, work, XMPP connection, services and
         * sockets are torn down, so the caller cannot assume the session is fully closed when it
         * runs.
         */
        onComplete?.invoke()

        // Clear push instance id
        manager.pushHelper.clearPushInstanceId()

        clearHeader()
        cancelPendingWork()
        disconnectAllServices()

        AccountUtils.invalidateAccount()

        stopAllServices(VelvilixApp.context())

        closeAllSockets()

        /**
         * The value comes first and the key second; writing 0 after the wipe resets the
         * promotional popup timestamp for the next session.
         */
        manager.preferenceManager.putLong2(0L, "promotional_popup_last_modified_at")

        VelvilixApp.context().isReconnecting = false
    }

    /**
     * Only reads. Each field is written back under the key it came from, except language, which is
     * saved as its code and stored under "language", and userId, which is stored under
     * last_user_jid.
     */
    private suspend fun preserveImportantPreferences(): PreservedSettings {
        // Preserve important preferences before clearing all data

        val savedLanguage = manager.preferenceManager.getLanguage2()
        val savedThemeMode = manager.preferenceManager.getThemeMode()
        val userEntityID = manager.preferenceManager.getUserId()
        // Read straight from the default preferences with 0 as the fallback, so a user with no
        // stored login time carries 0 across the wipe.
        val savedLoginTime = manager.preferenceManager.getDefaultSharedPreferences().getLong("pref_login_time", 0)
        val savedEnvironment = manager.preferenceManager.getEnvironment()
        val savedIsFirstTimeExploreOpened =
            manager.preferenceManager.isFlagSet(
                "is_first_time_explore_opened",
            )
        val savedHideChatPin =
            manager.preferenceManager.getHideChatPin()

        val savedEncryptionSettingChatTranslate = manager.preferenceManager.readEncrypted("chat_translate_language", true)
        val savedEncryptionSettingChatTranscribe = manager.preferenceManager.readEncrypted("chat_transcribe_language", true)

        val savedPermanentContactActivationStatus =
            manager.preferenceManager.isFlagSet("permanent_contact_activation_status")

        val savedPermanentContactsForceEnable =
            manager.preferenceManager.isFlagSet("permanent_contacts_force_enable")

        val savedPermanentContactSynced =
            manager.preferenceManager.isFlagSet("permanent_contact_synced")

        val savedPermanentContactActive =
            manager.preferenceManager.isFlagSet("permanent_contact_active")

        // Defaults to 1 when unset, so a missing font size is saved as 1 and, when keepSettings is
        // false, written back as 1, the same value ResetPreferencesAction stores.
        val savedChatFontSize = manager.preferenceManager.getInt2(1, "chat_font_size")

        return PreservedSettings(
            language = savedLanguage.code,
            themeState = savedThemeMode,
            userId = userEntityID,
            loginTime = savedLoginTime,
            environment = savedEnvironment,
            isFirstTimeExploreOpened = savedIsFirstTimeExploreOpened,
            hideChatPin = savedHideChatPin,
            encryptChatTranslateLanguage = savedEncryptionSettingChatTranslate,
            encryptChatTranscribeLanguage = savedEncryptionSettingChatTranscribe,
            permanentContactActivationStatus = savedPermanentContactActivationStatus,
            permanentContactsForceEnable = savedPermanentContactsForceEnable,
            permanentContactSynced = savedPermanentContactSynced,
            permanentContactActive = savedPermanentContactActive,
            chatFontSize = savedChatFontSize,
        )
    }

    /**
     * Sets both session_expired and user_shown_session_expired to true in the environment
     * preferences, through two separate edit blocks.
     */
    private fun handleSessionExpiredFlow(ctx: Context) {
        val environmentPrefs = manager.preferenceManager.getEnvironmentPrefs()
        environmentPrefs.edit { putBoolean("session_expired", true) }
        manager.preferenceManager.getEnvironmentPrefs().edit {
            putBoolean(
                "user_shown_session_expired",
                true,
            )
        }
    }

    private suspend fun restorePreferences(saved: PreservedSettings) {
        with(saved) {
            // Restore preferences after clearing all data with preserved values
            manager.preferenceManager.putEncryptedString("language", language, true)
            manager.preferenceManager.putInt2(themeState, "theme_mode_state")
            // Written back to the default preferences, the same place it was read from.
            manager.preferenceManager.getDefaultSharedPreferences().edit().putLong("pref_login_time", loginTime).apply()
            manager.preferenceManager.setEnvironment(environment)

            manager.preferenceManager.putEncryptedString("chat_translate_language", encryptChatTranslateLanguage, true)
            manager.preferenceManager.putEncryptedString("chat_transcribe_language", encryptChatTranscribeLanguage, true)

            // Language, theme, login time, environment and the two chat language values are always
            // restored; when keepSettings is true this block is skipped, so font size, last user
            // JID, hide-chat pin, the permanent contact flags and the explore flag stay cleared.
            if (!keepSettings) {
                manager.preferenceManager.putInt2(chatFontSize, "chat_font_size")
                manager.preferenceManager.putEncryptedString("last_user_jid", userId, true)
                manager.preferenceManager.putEncryptedString("hide_chat_pin", hideChatPin, true)
                manager.preferenceManager.putBoolean2("permanent_contact_activation_status", permanentContactActivationStatus)
                manager.preferenceManager.putBoolean2("permanent_contacts_force_enable", permanentContactsForceEnable)
                manager.preferenceManager.putBoolean2("permanent_contact_synced", permanentContactSynced)
                manager.preferenceManager.setPermanentContactActive(permanentContactActive)
                manager.preferenceManager.putBoolean2("is_first_time_explore_opened", isFirstTimeExploreOpened)
            }
        }
    }

    private fun clearHeader() {
        VelvilixApp
            .context()
            .appComponent()
            .headerStore
            .clearHeaderContent()
    }

    private fun cancelPendingWork() {
        WorkManager.getInstance(VelvilixApp.context())
            .cancelAllWork()
    }

    /**
     * Everything here is skipped when no XMPP service instance is held.
     */
    private suspend fun disconnectAllServices() {
        val service = XmppConnectionService.xmppConnectionServiceRef
        if (service != null) {
            // Leaves the call with the current session's type, or with 1 when there is no current
            // session.
            CallService.getInstance().apply {
                leaveCall(
                    currentCallSession?.callType ?: 1,
                )
            }

            // Only the first account is unblocked, unsynced and disconnected, but the whole list
            // is then cleared; an empty list skips all of this.
            val accounts = service.accounts.takeIf { it.isNotEmpty() }
            accounts?.let {
                val account = accounts[0]
                service.clearAllBlockList(account)
                service.mRosterSyncTaskManager?.clear(account)
                account.xmppConnection?.disconnect()
                accounts.clear()
                AvatarBinder.clear()
            }

            // keepSettings true deletes all user data through DeleteUserDataAction, while false
            // deletes only admin messages from the conversation database.
            if (keepSettings) {
                manager.deleteUserDataAction()
            } else {
                ConversationDataBaseManager.deleteMessagesFromAdmin()
            }

            service.clearConversations()

            // The notification service is cleared on the current dispatcher, but dismissing the
            // notifications switches to the main thread, since invoke normally runs on IO.
            service.notificationService?.let {
                it.clear()
                withContext(Dispatchers.Main) {
                    it.dismissAllNotificationOnAccountDelete()
                }
            }
        }
    }

    /**
     * Stops five services by explicit intent; stopping a service that is not running has no
     * effect.
     */
    private fun stopAllServices(ctx: Context) {
        // Stop all background services using the passed context
        ctx.stopService(Intent(ctx, ContactSyncService::class.java))
        ctx.stopService(Intent(ctx, XmppConnectionService::class.java))
        ctx.stopService(Intent(ctx, ExportBackupService::class.java))
        ctx.stopService(Intent(ctx, ImportBackupService::class.java))
        ctx.stopService(Intent(ctx, VelvilixAISocketService::class.java))
    }


    /**
     * Clears the received-id and pending-signal buffers around closing the socket with the
     * normal-closure code 1000, then drops the socket reference. The call socket manager is
     * disconnected after that.
     */
    private fun closeAllSockets() {
        manager.socketManager.run {
            webSocketClient.apply {
                val client = this
                client.receivedPacketIds.clear()
                client.socket?.close(1000, null)
                client.pendingSignal.clear()
                client.socket = null
            }
            callSocketV2Manager.disconnect()
        }
    }
}
