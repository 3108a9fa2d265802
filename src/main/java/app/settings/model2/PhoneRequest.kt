/*
 * Mutable request holder with a single nullable phone, null until assigned.
 */
package app.settings.model2

class PhoneRequest {
    var phone: String? = null
}
