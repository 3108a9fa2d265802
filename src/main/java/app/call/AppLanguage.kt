/*
 * Two languages, each paired with its ISO 639-1 language code.
 */
package app.call

enum class AppLanguage(val code: String) {
	ENGLISH("en"),
	ARABIC("ar"),
}
