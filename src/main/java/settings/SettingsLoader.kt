/*
 * Builds the rows of the locked-chats settings screen off the main thread and hands them to the
 * presenter's navigator. load builds the list on Dispatchers.IO, suspends until it is done, then
 * calls onItemsLoaded in the caller's coroutine context. It reads the presenter's lateinit
 * settingsDataFactory, so that field must be set before load is called or the access throws. The
 * list holds one or three entries: an optional disable row with its divider, then the instructions
 * row.
 */
package settings

import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class SettingsLoader(private val presenter: SettingsPresenter) {
    suspend fun load(scope: CoroutineScope) {
        // The block runs on the IO pool as a child of scope, and await suspends load until the
        // list is ready; an exception thrown inside the block surfaces from await.
        val items: ArrayList<SettingsItem> = scope.async(Dispatchers.IO) {
            val factory = presenter.settingsDataFactory
            val result = ArrayList<SettingsItem>()
            // Only the length of the stored hidden-chat PIN is used, so without a PIN the first row and
            // its divider are hidden.
            val length = factory.userPreferences.getHideChatPin().length
            val context = factory.context
            // the first entry is only shown when a stored value exists
            if (length > 0) {
                val title = context.getString(R.string.disable_locked_chats)
                result.add(
                    SettingsItem(
                        title,
                        String.ignoreStringCompanion(),
                        R.drawable.ic_disable_locked_chats,
                        false,
                        SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                        false
                    )
                )
                result.add(MessageItemBuilder.createDividerItem())
            }
            // The instructions row is added in every case, so the delivered list is never empty.
            val title = context.getString(R.string.locked_chats_instructions)
            result.add(
                SettingsItem(
                    title,
                    String.ignoreStringCompanion(),
                    R.drawable.ic_locked_chats_instructions,
                    false,
                    SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                    false
                )
            )
            result
        }.await()
        // navigator is nullable, so when none is attached the built list is dropped without
        // notice.
        presenter.navigator?.onItemsLoaded(items)
    }
}
