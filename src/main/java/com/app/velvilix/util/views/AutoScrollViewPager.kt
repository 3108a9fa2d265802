package com.app.velvilix.util.views

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AutoScrollViewPagerBinding
import app.ui.search.AutoScrollPageListener
import app.ui.search.AutoScrollRunnable
import com.google.android.material.tabs.TabLayoutMediator

/**
 * A pager that moves to the next page every [scrollInterval] ms while auto scroll is enabled, with
 * a row of dots for the pages. Dragging pauses it until the pager settles again.
 */
class AutoScrollViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: AutoScrollViewPagerBinding =
        AutoScrollViewPagerBinding.inflate(LayoutInflater.from(context), this)

    /** The page shown now; the next auto scroll goes to the one after it. */
    var currentPosition = 0

    var isAutoScrollEnabled = false
        private set

    val scrollHandler = Handler(Looper.getMainLooper())

    /** Delay between two pages, in ms. */
    var scrollInterval = DEFAULT_INTERVAL_MS

    private val scrollRunnable = AutoScrollRunnable(this)

    init {
        binding.viewPager.registerOnPageChangeCallback(AutoScrollPageListener(this, binding.viewPager))
    }

    /** Shows the pages of [adapter]; with [autoScroll] the pager starts moving on its own. */
    fun setupAdapter(adapter: RecyclerView.Adapter<*>, autoScroll: Boolean) {
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.dots, binding.viewPager) { _, _ -> }.attach()
        currentPosition = binding.viewPager.currentItem
        isAutoScrollEnabled = autoScroll
        startAutoScroll()
    }

    fun setDotsVisible(visible: Boolean) {
        binding.dots.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Sets the delay between pages; null or a value below 1 keeps the current one. */
    fun setInterval(interval: Long?) {
        if (interval != null && interval > 0) {
            scrollInterval = interval.toInt()
            if (isAutoScrollEnabled) {
                stopAutoScroll()
                startAutoScroll()
            }
        }
    }

    fun startAutoScroll() {
        if (!isAutoScrollEnabled) return
        scrollHandler.removeCallbacks(scrollRunnable)
        scrollHandler.postDelayed(scrollRunnable, scrollInterval.toLong())
    }

    fun stopAutoScroll() {
        scrollHandler.removeCallbacks(scrollRunnable)
    }

    /** Stops auto scroll until [setupAdapter] enables it again. */
    fun pause() {
        isAutoScrollEnabled = false
        stopAutoScroll()
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DEFAULT_INTERVAL_MS = 3000
    }
}
