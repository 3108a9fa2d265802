/*
 * Serializable set of navigation targets, each one a singleton object. Main is a data object, so
 * its toString prints its name.
 */
package app.payment.ui

import kotlinx.serialization.Serializable

@Serializable
sealed class Destination {
    @Serializable
    object Home : Destination()
    @Serializable
    object Detail : Destination()
    @Serializable
    object Search : Destination()
    @Serializable
    object Profile : Destination()
    @Serializable
    data object Main : Destination()
}
