/*
 * Returns a value chosen by type. Types 0 and 2, and any other value, give fixed log strings,
 * while 1 returns the content resolver of target.
 */
package app.inapp.api

import android.content.Context

internal class MultiSourceLogger(
    private val target: Any, private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> {
                "InApp_8.7.1_Parser campaignsFromResponse() : "
            }
            1 -> {
                (target as Context).contentResolver
            }
            2 -> {
                "PushBase_8.3.2_ClickHandler onClick() : "
            }
            else -> {
                "Core_DataTrackingHandler trackInstallOrUpdate() : " +
                    "sdk disabled or user not registered."
            }
        }
    }
}
