/*
 * Builds the app-lock settings rows off the main thread and hands them to the view model's
 * navigator. The rows are built in an async block on the view model's io dispatcher and awaited,
 * so this function suspends until they are ready. The result is copied into a new list and passed
 * to showItems only if a navigator is attached; otherwise it is dropped. The PIN toggle, an extra
 * set-PIN row present only while a PIN exists, and the fingerprint toggle are each followed by a
 * divider.
 */
package app.applock.settings

import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun loadSettingsItemsSuspend(
    scope: CoroutineScope,
    viewModel: AppLockSettingsViewModel
) {
    val settingsItems = scope.async(viewModel.ioDispatcher) {
        val builder = viewModel.settingsDataFactory
        val preferences = builder.userPreferences
        
        // Goes through the cached check, so a PIN saved after the first lookup is not reflected
        // here.
        val isPinEnabled = AppLockUtils.isPinSet(preferences)
        val isFingerprintEnabled = preferences.isFlagSet("finger_print_on")

        val items = ArrayList<SettingsItem>()

        // Toggle rows carry a settingsItemType tag and use expanded for their on or off state;
        // they are checked but not enabled.
        items.add(
            SettingsItem(
                title = builder.context.getString(R.string.app_lock_pin),
                summary = builder.context.getString(R.string.app_lock_pin_desc),
                iconResId = R.drawable.ic_lock_pin,
                maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                checked = true,
                enabled = false,
                expanded = isPinEnabled,
                settingsItemType = "APP_LOCK_PIN"
            )
        )
        items.add(MessageItemBuilder.createDividerItem())

        // With a PIN the list is PIN, divider, set PIN, divider, fingerprint, divider (six rows);
        // without one it has four.
        if (isPinEnabled) {
            items.add(
                SettingsItem(
                    title = builder.context.getString(R.string.app_lock_set_pin),
                    summary = builder.context.getString(R.string.app_lock_set_pin_desc),
                    iconResId = R.drawable.ic_pin,
                    maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                    checked = false,
                    enabled = true,
                    expanded = false
                )
            )
            items.add(MessageItemBuilder.createDividerItem())
        }

        items.add(
            SettingsItem(
                title = builder.context.getString(R.string.app_lock_fingerprint),
                summary = builder.context.getString(R.string.app_lock_fingerprint_desc),
                iconResId = R.drawable.ic_fingerprint,
                maxLines = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal,
                checked = true,
                enabled = false,
                expanded = isFingerprintEnabled,
                settingsItemType = "APP_LOCK_FINGERPRINT"
            )
        )
        items.add(MessageItemBuilder.createDividerItem())

        items
    }.await()

    val finalItems = ArrayList<SettingsItem>()
    finalItems.addAll(settingsItems)

    // When no navigator is attached, the built rows are discarded.
    viewModel.navigator?.let {
        it.showItems(finalItems)
    }
}
