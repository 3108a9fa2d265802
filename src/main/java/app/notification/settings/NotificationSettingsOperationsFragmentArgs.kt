/*
 * Carries the navigation argument notificationSettingsFor as an Int, which is 0 when nothing is
 * supplied.
 */
package app.notification.settings

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationSettingsOperationsFragmentArgs(

    val notificationSettingsFor: Int = 0
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationSettingsOperationsFragmentArgs {
            bundle.setClassLoader(NotificationSettingsOperationsFragmentArgs::class.java.classLoader)
            val __notificationSettingsFor : Int
            // An absent key gives 0, the same value as the constructor default.
            if (bundle.containsKey("notificationSettingsFor")) {
                __notificationSettingsFor = bundle.getInt("notificationSettingsFor")
            } else {
                __notificationSettingsFor = 0
            }
            return NotificationSettingsOperationsFragmentArgs(__notificationSettingsFor)
        }
    }
}
