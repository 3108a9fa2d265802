package com.app.velvilix.base

import app.call.SecureSettings
import com.app.velvilix.VelvilixApp

/**
 * Builds the online-visibility check the contact and conversation rows read: true while the
 * server has the online status feature active for this user.
 */
class LazyInitializer : () -> () -> Boolean {
    override fun invoke(): () -> Boolean = {
        SecureSettings(VelvilixApp.instance).isFlagSet("online_visibility_active_status")
    }
}
