/*
 * Mutable request holder pairing a nullable token with a count, zero by default.
 */
package app.settings.model2

class CountedRequest {
    var token: String? = null
    var count: Int = 0
}
