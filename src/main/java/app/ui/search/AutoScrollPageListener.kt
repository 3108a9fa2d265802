/*
 * Keeps an AutoScrollViewPager's auto-scroll in step with its ViewPager2. A user drag stops
 * auto-scrolling and a return to idle starts it again. Each page selection records the new
 * position, which AutoScrollRunnable advances from.
 */
package app.ui.search

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING
import androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE
import com.app.velvilix.util.views.AutoScrollViewPager

class AutoScrollPageListener(
    private val scrollViewPager: AutoScrollViewPager,
    private val recyclerView: ViewPager2,

) : OnPageChangeCallback() {
    @SuppressLint("SwitchIntDef")
    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            SCROLL_STATE_DRAGGING -> scrollViewPager.stopAutoScroll()
            SCROLL_STATE_IDLE -> scrollViewPager.startAutoScroll()
        }
    }

    override fun onPageSelected(position: Int) {
        scrollViewPager.currentPosition = position
        // ViewPager2's first child is its inner RecyclerView. Its item decorations are refreshed
        // for the new page, and any exception is ignored.
        try {
            (recyclerView.getChildAt(0) as? RecyclerView)?.invalidateItemDecorations()
        }catch (_:Exception){}
        // When auto-scroll is enabled, a stop followed by a start follows every selection, whether
        // the user or the runnable made it.
        if (scrollViewPager.isAutoScrollEnabled) {
            scrollViewPager.stopAutoScroll()
            scrollViewPager.startAutoScroll()
        }
    }
}
