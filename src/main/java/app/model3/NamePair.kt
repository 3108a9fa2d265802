/*
 * Immutable pair of optional strings, both null by default.
 */
package app.model3

class NamePair {
    val first: String?
    val second: String?

    constructor(first: String? = null, second: String? = null) {
        this.first = first
        this.second = second
    }
}
