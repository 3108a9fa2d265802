/*
 * Chat font sizes, each carrying the multiplier applied to base text size.
 */
package app.settings.prefs

enum class ChatFontSize(val multiplier: Float) {
    SMALL(0.75f),
    MEDIUM(1.0f),
    LARGE(1.25f)
}
