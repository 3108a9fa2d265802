/*
 * Builds the rows of the chat backup settings screen and hands them to the view model's navigator.
 * The rows are created in an async block on the view model's IO dispatcher, with the backup
 * repository as receiver for string lookups and preference flags. The block is then awaited, so
 * load suspends until the list is ready. The two toggle rows take their state from flags keyed by
 * the same strings that SetCellularBackup and SetIncludeBackupVideo write, read once when load
 * runs.
 */
package app.chat.backup

import app.conversation.messageitems.MessageItemBuilder as SettingsDataFactory
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Holds no state of its own; everything it reads and reports goes through the given view model.
 */
class BackupItemsLoader(private val viewModel: BackupViewModel) {
    /**
     * Must be called from a coroutine. The caller's scope owns the async child, so if that scope
     * is cancelled, await throws and showItems is never reached.
     */
    suspend fun load(scope: CoroutineScope) {
        // Row construction, including the flag reads, runs on ioDispatcher rather than the
        // caller's dispatcher. Await returns the finished list, or rethrows if building it failed.
        val data = scope.async(viewModel.ioDispatcher) {
            // The repository is the receiver here, so the context and userPreferences used in the
            // rows below are looked up on it.
            with(viewModel.backupRepository) {
                // The order here is the display order: eleven entries, with a divider opening each
                // group and the backup-now and schedule rows sharing the first group.
                arrayListOf(
                    SettingsDataFactory.createDividerItem(),
                    SettingsItem(
                        context.getString(R.string.CHAT_BACKUP_NOW).also { String.ignoreStringCompanion() },
                        "",
                        0,
                        false,
                        SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                        false,
                        expanded = false,
                        settingsItemType = "CHAT_LANGUAGE",
                        nestedSettings = SettingsKey.CHAT_GOOGLE_DRIVE
                    ),
                    SettingsItem(
                        context.resources.getString(R.string.CHAT_SCHEDULE_BACKUP),
                        "",
                        R.drawable.arrow_down,
                        false,
                        SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                        false,
                        settingsItemType = "CHAT_SCHEDULE_BACKUP",
                        nestedSettings = SettingsKey.CHAT_SCHEDULE_BACKUP
                    ),
                    SettingsDataFactory.createDividerItem(),
                    SettingsItem(
                        context.getString(R.string.CHAT_GOOGLE_ACCOUNT),
                        "",
                        R.drawable.arrow_down_account,
                        false,
                        SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                        false,
                        settingsItemType = "CHAT_GOOGLE_ACCOUNT",
                        nestedSettings = SettingsKey.CHAT_GOOGLE_ACCOUNT
                    ),
                    SettingsDataFactory.createDividerItem(),
                    SettingsItem(
                        context.getString(R.string.CHAT_BACKUP_USE_CELLULAR),
                        "",
                        0,
                        true,
                        SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                        false,
                        expanded = userPreferences.isFlagSet("chat_back_up_on_cellular"),
                        settingsItemType = "CHAT_BACKUP_USER_CELLULAR",
                        nestedSettings = SettingsKey.CHAT_BACKUP_USER_CELLULAR
                    ),
                    SettingsDataFactory.createDividerItem(),
                    SettingsItem(
                        context.getString(R.string.CHAT_BACKUP_VIDEO_ALSO),
                        "",
                        0,
                        true,
                        SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                        false,
                        expanded = userPreferences.isFlagSet("chat_back_up_include_backup"),
                        settingsItemType = "CHAT_BACKUP_VIDEO_ALSO",
                        nestedSettings = SettingsKey.CHAT_BACKUP_VIDEO_ALSO
                    ),
                    SettingsDataFactory.createDividerItem(),
                    SettingsItem(
                        context.getString(R.string.CHAT_BACKUP_VIDEO_ALSO),
                        context.getString(R.string.CHAT_EXPLAIN_GOOGLE_ACCOUNT),
                        0,
                        false,
                        SettingsItemType.TYPE_TEXT.ordinal,
                        false
                    )
                )
            }
        }.await()

        // A fresh list is filled from the awaited result, so the navigator receives its own
        // ArrayList instance rather than the one built inside the async block.
        val items = ArrayList<SettingsItem>().apply {
            addAll(data)
        }
        // With no navigator attached, the built items are dropped without any error.
        viewModel.navigator?.showItems(items)
    }
}
