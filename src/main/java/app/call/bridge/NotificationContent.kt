/*
 * Holds three public mutable strings, each starting empty, with no behavior.
 */
package app.call.bridge

class NotificationContent {
    @JvmField var primary: String = ""
    @JvmField var secondary: String = ""
    @JvmField var tertiary: String = ""
}
