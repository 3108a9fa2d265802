/*
 * Holds three mutable text values, each starting as an empty string.
 */
package app.call.bridge

class TextHolder {
    var text1: String = ""
    var text2: String = ""
    var text3: String = ""
}
