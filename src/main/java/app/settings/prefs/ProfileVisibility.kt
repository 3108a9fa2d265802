/*
 * Three profile visibility choices, each mapped to its stored string code.
 */
package app.settings.prefs

enum class ProfileVisibility(val value: String) {
    NO_BODY("0"),
    EVERYONE("1"),
    ONLY_CONTACTS("2"),
}
