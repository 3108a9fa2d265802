/*
 * Builds the rows of the chat background settings list off the main thread and hands them to the
 * view model's navigator. The rows are the gallery, solid colors and reset entries, each tagged
 * with a type string and a SettingsKey, with two dividers between them. The caller must set
 * settingsDataFactory on the view model first, because that lateinit property is read inside the
 * IO block and throws if unset.
 */
package chat.background.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsKey
import app.util4.EMPTY
import com.app.velvilix.R

suspend fun loadBackgroundItems(
    coroutineScope: CoroutineScope,
    viewModel: ChatBackgroundViewModel,
) {
    // async on Dispatchers.IO is awaited right away, so this function suspends until the list is
    // built and then continues in the caller's context.
    val items =
        coroutineScope.async(Dispatchers.IO) {
            val factory = viewModel.settingsDataFactory
            val context = factory.context

            val backgroundGalleryHeader =
                SettingsItem(
                    context.getString(R.string.background_gallery),
                    String.EMPTY,
                    R.drawable.myprofile_edit,
                    false,
                    SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                    false,
                    settingsItemType = "BACKGROUND_GALLERY",
                    nestedSettings = SettingsKey.BACKGROUND_GALLERY,
                )
            // Dividers come from the builder's static factory and need no context.
            val divider1 = MessageItemBuilder.createDividerItem()
            val solidColorsHeader =
                SettingsItem(
                    context.getString(R.string.solid_colors_title),
                    "",
                    R.drawable.solidcolor,
                    false,
                    SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                    false,
                    settingsItemType = "BACKGROUND_SOLID_COLORS",
                    nestedSettings = SettingsKey.BACKGROUND_SOLID_COLORS,
                )
            val divider3 = MessageItemBuilder.createDividerItem()
            val resetToDefaultHeader =
                SettingsItem(
                    context.getString(R.string.restore_image_default),
                    "",
                    R.drawable.deletephoto,
                    false,
                    SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                    false,
                    settingsItemType = "BACKGROUND_RESET",
                    nestedSettings = SettingsKey.BACKGROUND_RESET,
                )
            // The order here is the display order: gallery, divider, solid colors, divider, reset.
            arrayListOf(
                backgroundGalleryHeader,
                divider1,
                solidColorsHeader,
                divider3,
                resetToDefaultHeader,
            )
        }.await()
    // The built items are copied into a fresh ArrayList, the type showItems expects.
    val settingsList = ArrayList<SettingsItem>()
    settingsList.addAll(items)
    // With no navigator attached, the built list is dropped without any error.
    viewModel.navigator?.showItems(settingsList)
}
