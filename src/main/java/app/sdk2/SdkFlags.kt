/*
 * Holds two mutable, process-wide switches, both false until set.
 */
package app.sdk2

object SdkFlags {
    var enabled: Boolean = false
    var debugEnabled: Boolean = false
}
