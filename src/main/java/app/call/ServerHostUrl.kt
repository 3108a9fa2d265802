/*
 * Immutable value holding one server URL string.
 */
package app.call

data class ServerHostUrl(
	val url: String,
)
