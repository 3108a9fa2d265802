/*
 * Pairs a language name with its display name, and equality compares both.
 */
package app.voice

data class VoiceModel(
    val languageName: String,
    val displayName: String
)
