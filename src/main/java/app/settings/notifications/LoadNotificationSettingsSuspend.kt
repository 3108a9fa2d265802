/*
 * Builds the notification settings list and hands it to the presenter's navigator. The five
 * entries are messages, groups and calls, with a divider between each pair, and they are built on
 * the IO dispatcher inside the caller's scope. The suspend call waits for the whole list before
 * showing it, so the navigator receives it in one step, in the order listed.
 */
package app.settings.notifications

import app.conversation.messageitems.MessageItemBuilder
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class LoadNotificationSettingsSuspend(
    private val presenter: NotificationSettingsPresenter
) {
    /**
     * The presenter's settingsDataFactory must be set before this call, because reading a lateinit
     * field that was never set throws and the async block rethrows that error at await.
     */
    suspend fun invoke(scope: CoroutineScope) {
        val settingsItems = scope.async(Dispatchers.IO) {
            val context = presenter.settingsDataFactory.context
            val messagesTitle = context.getString(R.string.notification_messages)
            String.ignoreStringCompanion()
            // Each row has an empty summary, the straight-summary type's ordinal as its view type,
            // and its menu type as the badge; only the icon, the title string and the badge differ
            // between the three rows.
            val messagesItem = SettingsItem(messagesTitle,
                    "",
                    R.drawable.attachment_icon_chat_messages,
                    false,
                    SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                    false,
                    badge = MessageItemBuilder.MessageMenuType.MESSAGE)
            val messagesItemDivider = MessageItemBuilder.createDividerItem()
            val groupsItem = SettingsItem(context.getString(R.string.notification_groups),
                    "",
                    R.drawable.groupsicon,
                    false,
                    SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                    false,
                    badge = MessageItemBuilder.MessageMenuType.GROUPS)
            val groupsItemDivider = MessageItemBuilder.createDividerItem()
            val callItem = SettingsItem(
                    context.getString(R.string.notification_calls),
                    "",
                    R.drawable.call_icon_v2,
                    false,
                    SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                    false,
                    badge = MessageItemBuilder.MessageMenuType.CALL)

            arrayListOf(
                    messagesItem,
                    messagesItemDivider,
                    groupsItem,
                    groupsItemDivider,
                    callItem
            )
        }.await()
        // The navigator is nullable, so when no view is attached the list is built and then
        // silently dropped.
        presenter.navigator?.showItems(settingsItems)
    }
}
