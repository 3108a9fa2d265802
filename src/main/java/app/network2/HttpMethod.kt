/*
 * The four HTTP verbs a Request can use; GET forbids a body.
 */
package app.network2

internal enum class HttpMethod {
	GET,
	POST,
	PUT,
	DELETE
}
