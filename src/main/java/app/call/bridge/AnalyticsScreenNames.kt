/*
 * Holds a fixed, read-only list of screen identifiers for tab and menu screens in one shared
 * object. Every entry uses the same prefix followed by a lowercase screen key with no spaces.
 */
package app.call.bridge

object AnalyticsScreenNames {
    val tabIdentifiers = listOf(
        "comeraapp_alltab",
        "comeraapp_chats",
        "comeraapp_groups",
        "comeraapp_channels",
        "comeraapp_broadcasts",
        "comeraapp_calls",
        "comeraapp_explore",
        "comeraapp_contact",
        "comeraapp_settings",
        "comeraapp_invitecontact",
        "comeraapp_newgroup",
        "comeraapp_newchannel",
        "comeraapp_newgroupcalllink",
        "comeraapp_newgroupcall",
        "comeraapp_search",
        "comeraapp_myprofile",
        "comeraapp_help",
        "comeraapp_faqa",
        "comeraapp_feedback",
        "comeraapp_rateus"
    )
}
