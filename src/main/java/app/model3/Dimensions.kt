/*
 * Mutable holder for three integer sizes and a label.
 */
package app.model3

class Dimensions {
    var width: Int = 0
    var height: Int = 0
    var depth: Int = 0
    var label: String = ""
}
