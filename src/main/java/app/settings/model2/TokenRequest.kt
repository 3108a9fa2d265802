/*
 * Mutable request holder with a single nullable token, null until assigned.
 */
package app.settings.model2

class TokenRequest {
    var token: String? = null
}
