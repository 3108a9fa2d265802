/*
 * Last-seen visibility choices, each mapped to its stored string code.
 */
package app.settings.prefs

enum class LastSeenVisibility(val value: String) {
    SAME_AS_LAST_SEEN("0"),
    EVERYONE("1")
}
