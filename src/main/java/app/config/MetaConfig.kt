package app.config

import kotlinx.serialization.Serializable

/**
 * Notification icons of the push configuration; -1 stands for "not set".
 */
@Serializable
class MetaConfig(val smallIcon: Int, val largeIcon: Int) {

    override fun toString(): String {
        return "(smallIcon=$smallIcon, largeIcon=$largeIcon)"
    }
}
