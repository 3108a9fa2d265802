/*
 * Mutable request holder with a single nullable name, null until assigned.
 */
package app.settings.model2

class NameRequest {
    var name: String? = null
}
