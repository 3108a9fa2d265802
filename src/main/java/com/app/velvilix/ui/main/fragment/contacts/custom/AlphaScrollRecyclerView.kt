/*
 * Maps touches on an index strip to list sections. On the first draw, the adapter's section keys
 * become alphaSections, and the strip's position and row height are computed. A touch then turns
 * its y coordinate into a row, stores that row's letter, sets showLetter and asks the listener to
 * scroll to the section's adapter position. The strip reacts only while an item decoration is
 * attached, and updateItemDecorator toggles that from the sort key. manualIndexScroll makes the
 * view consume the gesture until release, when a hide message is scheduled.
 */
package com.app.velvilix.ui.main.fragment.contacts.custom

import app.ui.alphascroll.AlphaHideHandler
import app.ui.alphascroll.SectionIndexMap
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.floor

/**
 * [RecyclerView] with an alphabetical index strip for fast scrolling; the sections come from an adapter implementing [SectionIndexMap].
 */
class AlphaScrollRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Stays false until an adapter implementing SectionIndexMap is found, so onDraw retries the
     * build on every frame until then.
     */
    private var sectionsBuilt = false
    /**
     * This is the strip width in pixels. scaledHeight is one row's height, scaleXAxis the strip's
     * left edge and scaleYAxis its top, all set by buildSectionIndex.
     */
    var scaledWidth = 0f
    var scaledHeight = 0f
    var alphaSections = arrayOf<String>()
    var scaleXAxis = 0f
    var scaleYAxis = 0f
    var sectionIndex: String? = null
    var showLetter = false
    /**
     * While true, onTouchEvent consumes events instead of letting the list scroll.
     */
    var manualIndexScroll = false
        private set
    private var handler: AlphaHideHandler? = null
    private var listener: AlphaScrollListener? = null
    private var itemDecorator: ItemDecoration? = null
        private get

    fun setListener(scrollCallBack: AlphaScrollListener) { listener = scrollCallBack }

    fun setItemDecorator(itemDecoration: ItemDecoration) { itemDecorator = itemDecoration }

    fun setManualIndexScroll(flag: Boolean) { manualIndexScroll = flag }

    /**
     * An empty sortBy adds the decorator once, and the count check prevents duplicates; any other
     * value removes it. Touch handling needs itemDecorationCount > 0, so this also switches the
     * strip on and off.
     */
    fun updateItemDecorator(sortBy: String) {
        if (itemDecorator != null) {
            if (sortBy.isEmpty() && itemDecorationCount == 0) addItemDecoration(itemDecorator!!)
            else if (sortBy.isNotEmpty() && itemDecorationCount > 0) removeItemDecoration(itemDecorator!!)
        }
    }

    /**
     * Builds the index letters from the adapter's section map and computes the bounds of the index strip
     */
    fun buildSectionIndex() {
        val density = context.resources.displayMetrics.density
        val indexMap = (adapter as? SectionIndexMap)?.sectionMap?.keys
        val sections = indexMap?.let { mutableListOf<String>().apply { it.forEach{ section ->add(section) } } }
        if (sections != null) {
            alphaSections = Array(sections.size) { "" }
            var i = 0
            // Rows follow the iteration order of the map's key set.
            for (section in sections) alphaSections.set(i++, section)
            scaledWidth = 23 * density
            // With 22 or more sections, the rows share height minus 125 px using integer division
            // (height 1000 with 25 sections gives 35 each); fewer sections get a fixed 19 dp each.
            scaledHeight = if (alphaSections.size >= 22) ((height - 125) / alphaSections.size).toFloat() else (19 * density)
            // In right-to-left layouts the strip starts at the left padding; otherwise it ends at
            // the right padding.
            scaleXAxis = if (layoutDirection == LAYOUT_DIRECTION_RTL) paddingLeft.toFloat() else width - paddingRight - scaledWidth
            // Centers the strip vertically: 1000 - 35 * 25 = 125, so the top is 62.5.
            scaleYAxis = ((height - scaledHeight * alphaSections.size) / 2.0).toFloat()
            sectionsBuilt = true
        }
    }

    override fun onDraw(c: Canvas) { if (!sectionsBuilt) buildSectionIndex(); super.onDraw(c) }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This shadows the field, so this.scaleYAxis means the strip top and scaleYAxis means the
        // touch y.
        val scaleYAxis = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> { // Act only when the touch starts inside the index strip.
                if (itemDecorationCount <= 0) return super.onTouchEvent(event)
                val inAccessRange = if (layoutDirection == LAYOUT_DIRECTION_RTL) event.x <= scaleXAxis + scaledWidth else event.x >= scaleXAxis
                if (!inAccessRange) return super.onTouchEvent(event)
                if (scaleYAxis < this.scaleYAxis || scaleYAxis > scaledHeight * alphaSections.size + this.scaleYAxis) return super.onTouchEvent(event)
                setManualIndexScroll(true)
                // Same row mapping as the move branch, so a press and a drag at the same point
                // pick the same row.
                val sectionApproxIndex = floor((scaleYAxis - this.scaleYAxis).toDouble() / scaledHeight).toInt()
                // coerceIn pins edge touches to the first or last row; y 200 with top 62.5 and
                // rows of 35 gives floor(3.93) = 3, the fourth section.
                val sectionIndex = alphaSections.getOrNull(sectionApproxIndex.coerceIn(0, alphaSections.lastIndex))?.uppercase(Locale.ROOT)
                this.sectionIndex = sectionIndex
                if (!sectionIndex.isNullOrEmpty()) {
                    showLetter = true
                    invalidate()
                    // A letter missing from sectionMap scrolls to position 0.
                    listener?.scrollTo((adapter as? SectionIndexMap)?.sectionMap?.get(sectionIndex) ?: 0)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (itemDecorationCount > 0) {
                    val inAccessRange = if (layoutDirection == LAYOUT_DIRECTION_RTL) event.x <= scaleXAxis + scaledWidth else event.x >= scaleXAxis
                    // Once a letter is shown, keep following the finger even outside the index strip.
                    if (!showLetter) {
                        if (!inAccessRange) return super.onTouchEvent(event)
                        if (scaleYAxis < this.scaleYAxis || scaleYAxis > scaledHeight * alphaSections.size + this.scaleYAxis) return super.onTouchEvent(event)
                    }
                    val sectionApproxIndex = floor((scaleYAxis - this.scaleYAxis).toDouble() / scaledHeight).toInt()
                    val sectionIndex = alphaSections.getOrNull(sectionApproxIndex.coerceIn(0, alphaSections.lastIndex))?.uppercase(Locale.ROOT)
                    this.sectionIndex = sectionIndex
                    if (!sectionIndex.isNullOrEmpty()) {
                        showLetter = true
                        invalidate()
                        listener?.scrollTo((adapter as? SectionIndexMap)?.sectionMap?.get(sectionIndex) ?: 0)
                    }
                } else return super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Drops the previous handler's pending hide.
                handler?.removeCallbacksAndMessages(null)
                // Replaces any pending hide so only the latest release hides the letter, 100 ms
                // after the gesture ends.
                handler = AlphaHideHandler(this).also { it.sendEmptyMessageDelayed(0, 100) }
                setManualIndexScroll(false)
            }
        }
        // After UP or CANCEL the flag is false, so the release still reaches RecyclerView.
        return if (manualIndexScroll) true else super.onTouchEvent(event)
    }

    /**
     * Receives the adapter position of the chosen section; as a fun interface, it accepts a
     * lambda.
     */
    fun interface AlphaScrollListener { fun scrollTo(position: Int) }
}
