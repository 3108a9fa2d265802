package app.ui3

/**
 * Does nothing; calling it has no effect.
 */
fun String.Companion.ensureReceiver() {
            // Intentionally empty.
}
