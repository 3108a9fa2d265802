package app.ui3

/**
 * The empty string, for defaults and blank values.
 */
fun String.Companion.ensureReceiver(): String = ""
