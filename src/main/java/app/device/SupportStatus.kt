/*
 * Lists support states, each paired with its lowercase text form.
 */
package app.device

@Deprecated("")
enum class SupportStatus(val stringDescription: String) {
    NOT_SUPPORTED("not_supported"),
    SUPPORTED("supported"),
    ENABLED("enabled"),
    UNKNOWN("unknown")
}
