/*
 * Mutable record of three optional strings, a flag and a count.
 */
package app.model3

class ValueHolder {
    var name: String? = null
    var value: String? = null
    var extra: String? = null
    var enabled: Boolean = false
    var count: Int = 0
}
