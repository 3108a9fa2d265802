package settings

import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.util4.ignoreStringCompanion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class SettingsLoader(private val presenter: SettingsPresenter) {
    suspend fun load(scope: CoroutineScope) {
        // Reading stored preferences runs on the IO dispatcher; the caller suspends on await until
        // the list is complete.
        val items: ArrayList<SettingsItem> = scope.async(Dispatchers.IO) {
            val factory = presenter.settingsDataFactory
            val result = ArrayList<SettingsItem>()
            // Only the length is used, so an empty stored value hides the first row and its
            // divider.
            val length = factory.preferences.storedValue().length
            val context = factory.context
            // the first entry is only shown when a stored value exists
            if (length > 0) {
                val title = context.getString(2132084437)
                result.add(
                    SettingsItem(
                        title,
                        String.ignoreStringCompanion(),
                        2131232643,
                        false,
                        SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                        false
                    )
                )
                // The divider only separates the optional first row from the one below, so it is
                // added only with that row.
                result.add(MessageItemBuilder.dividerItem())
            }
            // This row is always present, so the list never comes back empty.
            val title = context.getString(2132085557)
            result.add(
                SettingsItem(
                    title,
                    String.ignoreStringCompanion(),
                    2131232653,
                    false,
                    SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                    false
                )
            )
            result
        }.await()
        // With no navigator attached the built list is dropped without error.
        presenter.navigator?.onItemsLoaded(items)
    }
}
