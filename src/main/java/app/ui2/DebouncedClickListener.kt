package app.ui2

import android.view.View

/**
 * A click listener wrapper that prevents multiple clicks within a certain time window.
 */
class DebouncedClickListener(
    private val listener: View.OnClickListener
) : View.OnClickListener {
    constructor(callback: (View) -> Unit) : this(Function1ClickListener(callback))
    
    companion object {
        private const val CLICK_TIME_WINDOW = 600L // 600ms
        // Static, so one click within 600 ms blocks all debounced listeners, not only this one.
        private var lastClickTime = 0L
    }
    
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        
        // Also accept the click when the clock has moved backwards
        if (currentTime < lastClickTime || 
            currentTime >= lastClickTime + CLICK_TIME_WINDOW) {
            lastClickTime = currentTime
            listener.onClick(v)
        }
    }
}
