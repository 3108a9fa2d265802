/*
 * Builds the rows of the main user settings screen away from the main thread and hands them to the
 * presenter's navigator. The extension function starts a LoadSettingsItemsAction in the
 * presenter's viewModelScope. run then builds the rows inside an async block on the presenter's
 * ioDispatcher, awaits them and passes a copy to showItems. The row order is fixed: at most one
 * permission prompt, then theme, optional linked devices, account, privacy, chat, data, help,
 * notifications, invite, optional admin OTP, and last the version, with divider items between most
 * rows.
 */
package app.settings.usersettings

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.call.bridge.PermissionSettings
import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.model.SettingsScreen
import app.util4.ignoreStringCompanion
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/** Builds the settings rows with the screen's [context] and hands them to the screen. */
fun UserSettingsPresenter.loadSettingsItems(context: Context) {
    // The work is tied to viewModelScope, so a load still running is cancelled when the presenter
    // is cleared. Calling this twice starts two independent loads, and each one that finishes
    // calls showItems.
    viewModelScope.launch { LoadSettingsItemsAction(this@loadSettingsItems, context).run(this) }
}

/**
 * The extension creates a fresh instance for each load; request supplies the strings for most row
 * titles and summaries.
 */
class LoadSettingsItemsAction(
    private val viewModel: UserSettingsPresenter,
    private val request: Context
)  {
    /**
     * Only the list building runs on ioDispatcher; the await and the showItems call run back in
     * the calling coroutine's context. If building throws, the exception surfaces at await and
     * showItems is never reached.
     */
    suspend fun run(scope: CoroutineScope) {
        val deferredItems = scope.async(viewModel.ioDispatcher) {
            val factory = viewModel.settingsDataFactory
            val items = arrayListOf<SettingsItem>()

            val mContextWrap = request
            // SettingsItem takes the row type as the enum's ordinal in maxLines. Most rows share
            // this value, while the permission, admin OTP and version rows pass their own type's
            // ordinal.
            val TYPE_ITEM_DOWN_SUMMARY = SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal

            // The two permission checks exclude each other: the else-if runs only when the device
            // is below API 33 or notification permission is already granted. For example, on API
            // 34 without notification permission only the notification row appears and the
            // full-screen check is skipped. On API 34 with it granted, the full-screen row appears
            // only if canUseFullScreenIntent returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PermissionSettings.hasNotificationPermission) {
                items.add(
                    SettingsItem(
                        mContextWrap.getString(R.string.settings_in_app_notification_header),
                        mContextWrap.getString(R.string.settings_in_app_notification_title),
                        R.drawable.ic_action_notification,
                        false,
                        maxLines = SettingsItemType.TYPE_ITEM_NOTIFICATION.ordinal,
                        false,
                        expanded = MessageItemBuilder.showDividers,
                        parentSettings = SettingsScreen.NOTIFICATION_PERMISSION,
                        settingsItemType = "NOTIFICATION_PERMISSION"
                    )
                )
                items.add(MessageItemBuilder.createDividerItem())
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // The system service is read through the application instance, not through
                // request. canUseFullScreenIntent exists only from API 34, which the branch
                // condition guarantees.
                val hasPermission =
                    VelvilixApp.getInstance().getSystemService(NotificationManager::class.java).canUseFullScreenIntent()
                if (!hasPermission) {
                    items.add(
                        SettingsItem(
                            mContextWrap.getString(R.string.settings_permission_full_screen_notification_header),
                            mContextWrap.getString(R.string.settings_permission_full_screen_notification_title),
                            R.drawable.ic_action_notification,
                            false,
                            maxLines = SettingsItemType.TYPE_ITEM_FULL_SCREEN_INTENT.ordinal,
                            false,
                            parentSettings = SettingsScreen.FULL_SCREEN_INTENT,
                            settingsItemType = "FULL_SCREEN_INTENT"
                        )
                    )
                    items.add(MessageItemBuilder.createDividerItem())
                }
            }

            // Unknown modes, including 0, fall to the else branch: API 29 and up shows the
            // system-default label, and older devices show the light label. For example, mode 0 on
            // API 28 gives theme_light, the same label as mode 1. The summary string comes from
            // factory.context rather than from request.
            val themeTitle = mContextWrap.getString(R.string.settings_header_theme)
            // label for the selected theme mode
            val themeSummaryRes = when (factory.userPreferences.getThemeMode()) {
                1 -> R.string.theme_light
                2 -> R.string.theme_dark
                else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) R.string.theme_system_default else R.string.theme_light
            }
            items.add(
                SettingsItem(
                    themeTitle,
                    factory.context.getString(themeSummaryRes),
                    R.drawable.app_cus_theme_icon_v_3,
                    false,
                    maxLines = TYPE_ITEM_DOWN_SUMMARY,
                    false,
                    parentSettings = SettingsScreen.APPEARANCE,
                    clickable = true,
                    settingsItemType = "APPEARANCE"
                )
            )
            items.add(MessageItemBuilder.createDividerItem())


            // The linked-device row is added only when the enable_web preference is true, and even
            // then it carries hidden = true. The divider after it is added either way, so with the
            // flag off the theme row is followed by two divider items in a row.
            if (factory.userPreferences.getBooleanOr("enable_web", false)) {
                items.add(
                    SettingsItem(
                        factory.context.getString(R.string.link_your_device_header),
                        factory.context.getString(R.string.link_your_device_summary),
                        R.drawable.ic_action_linked,
                        false,
                        maxLines = TYPE_ITEM_DOWN_SUMMARY,
                        false,
                        parentSettings = SettingsScreen.LINK_DEVICE_SETTINGS,
                        settingsItemType = "LINK_DEVICE_SETTINGS",
                        hidden = true
                    )
                )
            }
            items.add(MessageItemBuilder.createDividerItem())

            items.add(
                SettingsItem(
                    mContextWrap.getString(R.string.account_header),
                    mContextWrap.getString(R.string.privacy_description),
                    R.drawable.ic_action_account,
                    false,
                    maxLines = TYPE_ITEM_DOWN_SUMMARY,
                    false,
                    parentSettings = SettingsScreen.ACCOUNT_SETTINGS,
                    settingsItemType = "ACCOUNT_SETTINGS"
                )
            )
            items.add(MessageItemBuilder.createDividerItem())

            items.add(
                SettingsItem(
                    mContextWrap.getString(R.string.privacy_settings_header),
                    mContextWrap.getString(R.string.privacy_settings_description),
                    R.drawable.ic_action_privacy,
                    false,
                    maxLines = TYPE_ITEM_DOWN_SUMMARY,
                    false,
                    parentSettings = SettingsScreen.PRIVACY_SETTINGS,
                    settingsItemType = "PRIVACY_SETTINGS"
                )
            )
            items.add(MessageItemBuilder.createDividerItem())

            items.add(
                SettingsItem(
                    mContextWrap.getString(R.string.chat_settings_header),
                    mContextWrap.getString(R.string.chat_settings_description),
                    R.drawable.ic_action_chat_outgoing,
                    false,
                    maxLines = TYPE_ITEM_DOWN_SUMMARY,
                    false,
                    parentSettings = SettingsScreen.CHAT_SETTINGS,
                    settingsItemType = "CHAT_SETTINGS"
                )
            )
            items.add(MessageItemBuilder.createDividerItem())

            items.add(
                SettingsItem(
                    mContextWrap.getString(R.string.data_settings_header),
                    mContextWrap.getString(R.string.data_settings_description),
                    R.drawable.ic_action_storage_2,
                    false,
                    maxLines = TYPE_ITEM_DOWN_SUMMARY,
                    false,
                    parentSettings = SettingsScreen.DATA_AND_STORAGE,
                    settingsItemType = "DATA_AND_STORAGE"
                )
            )
            items.add(MessageItemBuilder.createDividerItem())

            items.add(
                SettingsItem(
                    mContextWrap.getString(R.string.help_header),
                    mContextWrap.getString(R.string.help_description),
                    R.drawable.ic_action_help,
                    false,
                    maxLines = TYPE_ITEM_DOWN_SUMMARY,
                    false,
                    parentSettings = SettingsScreen.HELP_SETTINGS,
                    settingsItemType = "HELP_SETTINGS"
                )
            )
            items.add(MessageItemBuilder.createDividerItem())

            items.add(
                SettingsItem(
                    mContextWrap.getString(R.string.notifications_preference_category_title),
                    mContextWrap.getString(R.string.notifications_preference_category_summary),
                    R.drawable.ic_action_notification_outline,
                    false,
                    maxLines = TYPE_ITEM_DOWN_SUMMARY,
                    false,
                    parentSettings = SettingsScreen.NOTIFICATIONS_SETTINGS,
                    settingsItemType = "NOTIFICATIONS_SETTINGS"
                )
            )
            items.add(MessageItemBuilder.createDividerItem())

            // No divider follows the invite row, so the optional admin OTP row or the version row
            // comes directly after it.
            items.add(
                SettingsItem(
                    mContextWrap.getString(R.string.invite_friend_header),
                    mContextWrap.getString(R.string.invite_friend_description),
                    R.drawable.ic_action_heart,
                    false,
                    maxLines = TYPE_ITEM_DOWN_SUMMARY,
                    false,
                    parentSettings = SettingsScreen.INVITE_FRIEND,
                    settingsItemType = "INVITE_FRIEND"
                )
            )

            // This row depends on the enable_admin_otp preference, which defaults to false. It has
            // an empty summary and, unlike every other row here, passes true as the sixth
            // positional argument.
            if (factory.userPreferences.getBooleanOr("enable_admin_otp", false)) {
                val otpTitle = mContextWrap.getString(R.string.admin_otp_header)
                String.ignoreStringCompanion()
                items.add(
                    SettingsItem(
                        otpTitle,
                        "",
                        R.drawable.otp_message_icon_1,
                        false,
                        maxLines = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                        true,
                        parentSettings = SettingsScreen.GENERATE_OTP,
                        settingsItemType = "GENERATE_OTP"
                    )
                )
                items.add(MessageItemBuilder.createDividerItem())
            }

            String.ignoreStringCompanion()
            // The version row is always last, with icon 0 and no divider after it. Its title is
            // the localized label followed by the literal version text.
            items.add(
                SettingsItem(
                    "${mContextWrap.getString(R.string.app_version_string)} 6.0.4 ",
                    "",
                    0,
                    false,
                    maxLines = SettingsItemType.TYPE_APP_VERSION.ordinal,
                    false,
                    parentSettings = SettingsScreen.VERSION,
                    settingsItemType = "VERSION"
                )
            )

            items
        }
        
        val items = deferredItems.await()
        
        // showItems receives a new ArrayList copy rather than the list built on the I/O
        // dispatcher. With no navigator attached, the rows are built and then dropped.
        val itemList = arrayListOf<SettingsItem>()
        itemList.addAll(items)
        viewModel.navigator?.showItems(itemList)
    }
}
