/*
 * Navigation directions from the notifications screen to its operation screen. They carry which
 * settings to edit as a single int argument, and two instances are equal when that value is equal.
 */
package app.settings.notifications

import android.os.Bundle
import androidx.navigation.NavDirections
import com.app.velvilix.R

class NotificationsToOperationAction(
    val notificationSettingsFor: Int = 0
) : NavDirections {
    override val actionId: Int = R.id.action_notificationsFragment_to_notificationsOperationFragment
    /**
     * A new Bundle is built on every read, so changes one caller makes to the arguments never
     * reach another caller.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("notificationSettingsFor", this.notificationSettingsFor)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is NotificationsToOperationAction) return false
        if (this.notificationSettingsFor != other.notificationSettingsFor) return false
        return true
    }

    /**
     * The hash is derived only from the one int, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = Integer.valueOf(notificationSettingsFor).hashCode()

    override fun toString(): String = "ActionNotificationsFragmentToNotificationsOperationFragment(notificationSettingsFor=$notificationSettingsFor)"
}
