package app.notification.settings

import app.call.SecureSettings
import app.call.bridge.DialogManager
import app.conversation.messageitems.MessageItemBuilder.MessageMenuType
import app.settings.notifications.NotificationCategory
import com.app.velvilix.ui.settings.fragment.notifications.operations.NotificationSettingsOperationsFragment

/**
 * Receives the vibration picked in the single-choice dialog (its position is a [VibrationPattern]
 * ordinal), stores it for the category, applies it to the category's channel and refreshes the row.
 */
class VibrationPatternResultListener(
    private val notificationCategory: NotificationCategory,
    private val fragment: NotificationSettingsOperationsFragment,
    private val preferenceManager: SecureSettings
) : DialogManager.DialogOptionListener {

    override fun onDialogOptionSelected(selectedPosition: Int, id: String) {
        val pattern = VibrationPattern.values()[selectedPosition].arrayOfVibrationPattern
        when (notificationCategory) {
            NotificationCategory.CALLS -> preferenceManager.setCallVibration(pattern)
            NotificationCategory.GROUPS -> preferenceManager.setGroupMessageVibration(pattern)
            else -> preferenceManager.setMessageVibration(pattern)
        }
        NotificationChannelManager.applyVibrationSettings(fragment.requireActivity(), preferenceManager, listOf(notificationCategory))
        fragment.updateSettingSummary(MessageMenuType.NOTIFICATION_VIBRATION)
    }
}
