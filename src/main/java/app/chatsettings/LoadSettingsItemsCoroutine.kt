/*
 * Builds the chat settings list on the io dispatcher and hands a copy to the view model's
 * navigator. Each entry is a SettingsItem followed by a divider. Language, background, font size,
 * backup, enter-is-send and migration items are always added; translate and transcribe languages
 * are added only when the chat bot is enabled, so the list holds 12 or 16 entries. Summaries and
 * the enter-is-send state come from user preferences, read at call time.
 */
package app.chatsettings

import app.call.LocaleManager
import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.ArrayList

/**
 * Uses the view model for its dispatcher, builder and navigator; each invoke rebuilds the list
 * from scratch.
 */
class LoadSettingsItemsCoroutine(private val viewModel: ChatFontSizeViewModel) {

    /**
     * Suspends until the list is built; an exception thrown while building is rethrown by await,
     * and the navigator is then not called.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // With async followed at once by await, the block runs on ioDispatcher while this
        // coroutine waits for it.
        val items = scope.async(viewModel.ioDispatcher) {
            val settings = viewModel.settingsDataFactory
            // Reading settingsDataFactory throws if the view model's lateinit builder was never
            // assigned.
            val context = settings.context

            // List order is display order.
            val options = ArrayList<SettingsItem>()

            options.add(
                SettingsItem(
                    title = context.getString(R.string.settings_title_language),
                    summary = context.getString(
                        when (settings.userPreferences.getLanguage2()) {
                            // Only ARABIC selects the Arabic summary; every other language value
                            // falls to the English summary.
                            LocaleManager.LocaleLanguage.ARABIC -> R.string.settings_summary_language_ar
                            else -> R.string.settings_summary_language_en
                        }
                    ),
                    iconResId = R.drawable.ic_language,
                    enabled = true,
                    checked = false,
                    settingsItemType = "CHAT_LANGUAGE",
                    nestedSettings = SettingsKey.CHAT_LANGUAGE,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal
                )
            )
            // A divider follows every item, including the last, so the list always ends with a
            // divider.
            options.add(MessageItemBuilder.createDividerItem())

            // Only this item carries TYPE_ITEM_STRAIGHT_SUMMARY's ordinal in maxLines; every other
            // item uses TYPE_ITEM_DOWN_SUMMARY's.
            options.add(
                SettingsItem(
                    title = context.getString(R.string.conversations_background),
                    summary = String.ignoreStringCompanion(),
                    iconResId = R.drawable.ic_wallpaper,
                    checked = false,
                    enabled = true,
                    maxLines = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                    settingsItemType = "CHAT_BACKGROUND",
                    nestedSettings = SettingsKey.CHAT_BACKGROUND
                )
            )
            // The font item reads the same chat_font_size key that FontSizeSaveCoroutine writes,
            // so a reload after saving index 2 shows font_sizes[2].
            options.add(MessageItemBuilder.createDividerItem())

            // The stored font size indexes font_sizes, defaulting to 1; a stored value
            // outside the array throws.
            options.add(
                SettingsItem(
                    title = context.getString(R.string.chat_font_title),
                    summary = context.resources.getStringArray(R.array.font_sizes)[settings.userPreferences.getInt2(
                        1,
                        "chat_font_size"
                    )],
                    iconResId = R.drawable.ic_text_format_24px,
                    checked = false,
                    enabled = true,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    settingsItemType = "CHAT_FONT_SIZE",
                    nestedSettings = SettingsKey.CHAT_FONT_SIZE
                )
            )
            options.add(MessageItemBuilder.createDividerItem())


            options.add(
                SettingsItem(
                    title = context.getString(R.string.chat_backup_title),
                    summary = context.getString(R.string.chat_backup_summary),
                    iconResId = R.drawable.ic_chat_backup_24px,
                    checked = false,
                    enabled = true,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    settingsItemType = "CHAT_BACKUP",
                    nestedSettings = SettingsKey.CHAT_BACKUP
                )
            )
            options.add(MessageItemBuilder.createDividerItem())

            // This is the only item with checked true and the only one that sets expanded, which
            // mirrors the enter_is_send flag.
            options.add(
                SettingsItem(
                    title = context.getString(R.string.enter_is_send),
                    summary = context.getString(R.string.enter_is_send_summary),
                    iconResId = R.drawable.ic_shortcut_24px,
                    checked = true,
                    enabled = true,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    settingsItemType = "CHAT_ENTER_IS_SEND",
                    nestedSettings = SettingsKey.CHAT_ENTER_IS_SEND,
                    expanded = settings.userPreferences.isFlagSet("enter_is_send")
                )
            )
            options.add(MessageItemBuilder.createDividerItem())

            options.add(
                SettingsItem(
                    title = context.getString(R.string.chat_migration_title),
                    summary = context.getString(R.string.chat_migration_summary),
                    iconResId = R.drawable.ic_migration_24px,
                    checked = false,
                    enabled = true,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    settingsItemType = "CHAT_MIGRATION_HISTORY",
                    nestedSettings = SettingsKey.CHAT_MIGRATION_HISTORY
                )
            )
            options.add(MessageItemBuilder.createDividerItem())

            // Both language items and their dividers are added only here, so a disabled bot drops
            // four entries.
            if (settings.userPreferences.isChatBotEnabled()) {
                options.add(
                    SettingsItem(
                        title = context.getString(R.string.chat_translate_lang_title),
                        summary = context.getString(R.string.chat_translate_lang_summary),
                        iconResId = R.drawable.ic_translate_24px,
                        checked = false,
                        enabled = true,
                        maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                        settingsItemType = "CHAT_TRANSLATE_LANGUAGE",
                        nestedSettings = SettingsKey.CHAT_TRANSLATE_LANGUAGE
                    )
                )
                options.add(MessageItemBuilder.createDividerItem())

                options.add(
                    SettingsItem(
                        title = context.getString(R.string.chat_transcribe_lang_title),
                        summary = context.getString(R.string.chat_transcribe_lang_summary),
                        iconResId = R.drawable.ic_transcribe_24px,
                        checked = false,
                        enabled = true,
                        maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                        settingsItemType = "CHAT_TRANSCRIBE_LANGUAGE",
                        nestedSettings = SettingsKey.CHAT_TRANSCRIBE_LANGUAGE
                    )
                )
                options.add(MessageItemBuilder.createDividerItem())
            }


            // The labeled return makes the list the Deferred's value.
            return@async options
        }.await()

        // Copies into a new ArrayList, the type onItemsLoaded requires, so the navigator never
        // holds the list built inside async.
        val itemsList = ArrayList<SettingsItem>()
        itemsList.addAll(items)
        // Runs back in the caller's context after await; with no navigator attached, the list is
        // dropped without error.
        viewModel.navigator?.onItemsLoaded(itemsList)
    }


}
