/*
 * Builds the rows of one notification category's settings screen on the IO dispatcher and hands
 * them to the view model's navigator. Tone and reaction toggle rows, each followed by a divider,
 * appear only for MESSAGES and GROUPS and start expanded when their stored flag is on; sound and
 * vibration rows with dividers follow for every category. The view model's settingsDataFactory
 * must be assigned before load runs, since its context supplies every string.
 */
package app.notification.settings

import app.call.SecureSettings
import app.conversation.messageitems.MessageItemBuilder
import app.conversation.messageitems.MessageItemBuilder.MessageMenuType
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import app.settings.notifications.NotificationCategory
import com.app.velvilix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class NotificationSettingsLoader(
    private val viewModel: NotificationSettingsViewModel,
    private val preferenceManager: SecureSettings,
    private val notificationCategory: NotificationCategory
) {
    /**
     * As an extension on CoroutineScope, async starts the build in the caller's scope; await
     * suspends load until the list is ready, and showItems then runs back on the caller's
     * dispatcher. Nothing is shown if navigator is null.
     */
    suspend fun CoroutineScope.load() {
        val items = async(Dispatchers.IO) {
            val ctx = viewModel.settingsDataFactory.context
            val list = ArrayList<SettingsItem>()

            // CALLS yields false for both flags, values never used because no toggle rows are
            // added for calls.
            val toneOnOff = when (notificationCategory) {
                NotificationCategory.MESSAGES -> preferenceManager.isFlagEnabledByDefault("is_message_tone_on_off")
                NotificationCategory.GROUPS -> preferenceManager.isFlagEnabledByDefault("is_group_message_tone_on_off")
                NotificationCategory.CALLS -> false
            }

            val reactionOnOff = when (notificationCategory) {
                NotificationCategory.MESSAGES -> preferenceManager.isFlagEnabledByDefault("is_message_reaction_notification_on_off")
                NotificationCategory.GROUPS -> preferenceManager.isFlagEnabledByDefault("is_group_reaction_notification_on_off")
                NotificationCategory.CALLS -> false
            }

            // Calls have no tone or reaction toggles
            if (notificationCategory != NotificationCategory.CALLS) {
                list.addAll(listOf(
                    SettingsItem(ctx.getString(R.string.lbl_notification_tones), ctx.getString(R.string.desc_notification_tones), R.drawable.ic_notification_tones, true, SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false, expanded = toneOnOff, badge = MessageMenuType.NOTIFICATION_ON_OFF, settingsItemType = "NOTIFICATION_TONES"),
                    MessageItemBuilder.createDividerItem()
                ))

                list.addAll(listOf(
                    SettingsItem(ctx.getString(R.string.lbl_notification_reactions), ctx.getString(R.string.desc_notification_reactions), R.drawable.ic_notification_reactions, true, SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false, expanded = reactionOnOff, badge = MessageMenuType.NOTIFICATION_ON_OFF_REACTION, settingsItemType = "NOTIFICATION_REACTION"),
                    MessageItemBuilder.createDividerItem()
                ))
            }

            // MESSAGES and GROUPS end with eight items, tones, reactions, sound and vibration each
            // followed by a divider; CALLS gets only the last four.
            list.addAll(listOf(
                SettingsItem(ctx.getString(R.string.lbl_notification_sound), ctx.getString(R.string.desc_notification_sounds), R.drawable.ic_notification_sound, false, SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false, badge = MessageMenuType.NOTIFICATION_SOUND),
                MessageItemBuilder.createDividerItem(),
                SettingsItem(ctx.getString(R.string.lbl_notification_vibrations), ctx.getString(R.string.desc_notification_sounds), R.drawable.ic_notification_vibration, false, SettingsItemType.TYPE_ITEM_DOWN_SUMMARY.ordinal, false, badge = MessageMenuType.NOTIFICATION_VIBRATION),
                MessageItemBuilder.createDividerItem(),
            ))

            list
        }.await()
        viewModel.navigator?.showItems(items)
    }
}
