package app.call.bridge

import android.view.View

/**
 * This is a utility class that can be used to 'debounce' click events and
 * prevent fast double clicks etc.
 */
internal class DebouncedClickListener(private val delegate: View.OnClickListener) :
    View.OnClickListener {
    companion object {
        /**
         * Shared by every instance, so one accepted click blocks clicks on all debounced views for
         * 600 ms.
         */
        var lastClickTime: Long = 0
        const val DEBOUNCE_DELAY = 600L

    }


    constructor(onClick: (View) -> Unit) : this(View.OnClickListener(onClick))


    override fun onClick(v: View?) {
        val clickTime = System.currentTimeMillis()

        // A clock set backwards, earlier than the last click, lets the click through instead of
        // blocking it.
        if (clickTime < lastClickTime || clickTime >= lastClickTime + DEBOUNCE_DELAY) {
            lastClickTime = clickTime
            delegate.onClick(v)
        }
    }
}
