package app.focus

import android.view.View
import app.ui2.DebouncedClickListener

/**
 * Sets the click listener wrapped in a [DebouncedClickListener].
 */
internal fun View.setClickHandler(listener: View.OnClickListener) {
    // The listener is wrapped in DebouncedClickListener instead of being set directly.
    setOnClickListener(DebouncedClickListener(listener))
}

/** Variant of [setClickHandler] taking a function. */
internal fun View.setClickFunction(block: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(block))
}
