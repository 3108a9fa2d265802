/*
 * Profile photo visibility choices, each mapped to its stored string code.
 */
package app.settings.prefs

enum class ProfilePhotoVisibility(val value: String) {
    EVERYONE("1"),
    NO_BODY("0")
}
