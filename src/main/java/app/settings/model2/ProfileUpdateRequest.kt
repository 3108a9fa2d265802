/*
 * Mutable request holder for first name, last name and bio, each nullable.
 */
package app.settings.model2

class ProfileUpdateRequest {
    var firstName: String? = null
    var lastName: String? = null
    var bio: String? = null
}
