/*
 * Advances the pager one page with a smooth scroll, wrapping from the last page to the first, then
 * reposts itself after scrollInterval. A null adapter ends the cycle without reposting.
 */
package app.ui.search

import com.app.velvilix.util.views.AutoScrollViewPager

/**
 * Auto scroll view pager runnable
 *
 * @param scrollViewPager AutoScrollViewPager
 */
class AutoScrollRunnable(
    private val scrollViewPager: AutoScrollViewPager
) : Runnable {

    override fun run() {

        val items = scrollViewPager.binding.viewPager.adapter ?:return

        if (items.getItemCount() > 1) {

            // With 4 items and currentPosition 3, (3 + 1) % 4 gives 0, back to the first page.
            val nextItem = (scrollViewPager.currentPosition + 1) % items.getItemCount()

            scrollViewPager.binding.viewPager.setCurrentItem(
                nextItem,
                true
            )
        }
        scrollViewPager.scrollHandler.postDelayed(
            this,
            scrollViewPager.scrollInterval.toLong()
        )
    }
}
