/*
 * Runnable that reconciles an indicator with its pager in mode 0. It adds or removes dots until
 * their number equals the page count, refreshes them and gives each the indicator's dot width. If
 * the pager reports a change, it then resets the pager and attaches a fresh scroll tracker.
 */
package app.dots

import com.app.velvilix.conversation.main.calling.CallService
import com.app.velvilix.util.viewpagerdotindicator.BaseDotsIndicator

// Mode 0 syncs the indicator's dots with its pager; any other mode stops the call service.
class DotsUpdater(private val target: Any, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val indicator = target as BaseDotsIndicator
                // Mode 0 requires a pager, because each !! throws when none is attached.
                if (indicator.dots.size < indicator.pager!!.count) {
                    val difference = indicator.pager!!.count - indicator.dots.size
                    // addDot receives the loop index, not the new dot's position; for example, 3
                    // dots and 5 pages call addDot(0) and then addDot(1).
                    for (i in 0..<difference) {
                        indicator.addDot(i)
                    }
                } else if (indicator.dots.size > indicator.pager!!.count) {
                    val difference = indicator.dots.size - indicator.pager!!.count
                    for (i in 0..<difference) {
                        indicator.removeDot()
                    }
                }


                indicator.refreshDots()

                for (dot in indicator.dots) {
                    setViewWidth(indicator.dotWidth.toInt(), dot)
                }

                if (indicator.pager!!.hasChanged()) {
                    indicator.pager!!.reset()

                    val tracker = indicator.createTracker()
                    indicator.pager!!.attachTracker(tracker)
                    // Offset 0 at the current page makes the new tracker draw the indicator where
                    // the pager already is.
                    tracker.onPageScrolled(0f, indicator.pager!!.currentPage())
                }
            }

            else -> {
                (target as CallService).stopService()
            }
        }
    }
}
