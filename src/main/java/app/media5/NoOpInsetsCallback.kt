package app.media5

import androidx.core.graphics.Insets

/** Insets callback that does nothing. */
class NoOpInsetsCallback : Function1<Insets, Unit> {
    /**
     * Used where the inset values are not needed.
     */
    override fun invoke(insets: Insets) {

    }
}
