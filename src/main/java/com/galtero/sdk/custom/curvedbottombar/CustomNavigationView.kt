package com.galtero.sdk.custom.curvedbottombar

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import navbar.listeners.BottomNavItemView
import navbar.listeners.CenterYValueListener
import navbar.listeners.CenterYValueUpdater
import navbar.listeners.CustomMenuItem
import navbar.listeners.ItemAnimatingResetListener
import navbar.listeners.NavAnimationEndListener
import navbar.listeners.NavDrawableCallback
import navbar.listeners.NavItemAnimationListener
import navbar.listeners.NavItemLayoutListener
import navbar.listeners.NavOffsetUpdater
import navbar.listeners.NavSelectionSyncListener
import navbar.listeners.NavigateOnSelectAction
import navbar.listeners.SelectedIndexSyncListener
import kotlin.math.abs

/**
 * Bottom navigation bar whose background dips in a curve under the selected item, with that item's
 * animated icon floating in the dip. The listeners in navbar.listeners carry its animations: the
 * dip slides from cell to cell (NavOffsetUpdater), the floating icon sinks and rises again
 * (CenterYValueUpdater, CenterYValueListener), and the new item's icon plays once it has risen
 * (NavItemAnimationListener).
 */
class CustomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var menuItems: Array<CustomMenuItem> = emptyArray()
    var bottomNavItemViews: Array<BottomNavItemView> = emptyArray()
    var menuAVDs: Array<AnimatedVectorDrawableCompat> = emptyArray()
    val avdCallback: Drawable.Callback = NavDrawableCallback(this)

    var cellWidth = 0
    var cellCenterX = 0f
    var centerX = 0f
    var centerY = 0f
    var isAnimating = false
    var selectedIndex = -1
    var previousSelectedIndex = -1
    var fromIndex = 0
    var selectionAnimator: Animator = AnimatorSet()

    private var onMenuItemClick: ((CustomMenuItem, Int) -> Unit)? = null
    private val itemContainer = LinearLayout(context)
    private val path = Path()
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    init {
        setWillNotDraw(false)
        addView(itemContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /** Shows the items, with the one at [activeIndex] selected once the bar is laid out. */
    fun setMenuItems(items: Array<CustomMenuItem>, activeIndex: Int = 0) {
        menuItems = items
        menuAVDs = Array(items.size) { AnimatedVectorDrawableCompat.create(context, items[it].avdIcon)!! }
        itemContainer.removeAllViews()
        bottomNavItemViews = Array(items.size) { index ->
            BottomNavItemView(context).also { itemView ->
                ContextCompat.getDrawable(context, items[index].icon)?.let { itemView.setMenuIcon(it) }
                itemView.setText(items[index].label)
                itemView.setOnClickListener { onMenuItemClick?.invoke(items[index], index) }
                itemContainer.addView(itemView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            }
        }
        selectedIndex = activeIndex
        previousSelectedIndex = activeIndex
        fromIndex = activeIndex
        bottomNavItemViews.getOrNull(activeIndex)?.bottomNavItemView?.visibility = View.INVISIBLE
        addOnLayoutChangeListener(NavItemLayoutListener(this, activeIndex))
    }

    /** Item taps navigate, and every destination change selects the matching item. */
    fun setupWithNavController(navController: NavController) {
        val navigate = NavigateOnSelectAction(this, navController)
        onMenuItemClick = { item, index -> navigate(item, index) }
        navController.addOnDestinationChangedListener(NavSelectionSyncListener(this))
    }

    /** Background with the dip under the cell that starts at [left] and is [width] wide. */
    fun computePath(left: Int, width: Int) {
        val dipDepth = height / 3f
        val start = left.toFloat()
        val cell = width.toFloat()
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(start, 0f)
        path.cubicTo(start + cell / 4f, 0f, start + cell / 4f, dipDepth, start + cell / 2f, dipDepth)
        path.cubicTo(start + cell * 3f / 4f, dipDepth, start + cell * 3f / 4f, 0f, start + cell, 0f)
        path.lineTo(this.width.toFloat(), 0f)
        path.lineTo(this.width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        if (!isAnimating) {
            centerX = start + cell / 2f
            centerY = 0f
        }
        invalidate()
    }

    /** Moves the dip to [offset]; [index] is the item it is heading for. */
    fun updateCurve(offset: Int, index: Int) {
        computePath(offset, cellWidth)
    }

    /** Slides the dip and the floating icon from the selected item to the one at [index]. */
    fun selectItem(index: Int) {
        if (index == selectedIndex || index !in menuItems.indices || cellWidth == 0) return
        val animDuration = 300L
        val showIconDuration = 150L
        fromIndex = if (selectedIndex in menuItems.indices) selectedIndex else index
        selectedIndex = index
        val hops = abs(index - fromIndex)
        val maxOffset = animDuration * hops
        bottomNavItemViews[fromIndex].bottomNavItemView?.visibility = View.VISIBLE
        bottomNavItemViews[fromIndex].labelTextView?.visibility = View.VISIBLE

        val offsetAnimator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofInt("OFFSET", fromIndex * cellWidth, index * cellWidth),
            PropertyValuesHolder.ofFloat("CENTER_X", centerX, index * cellWidth + cellWidth / 2f)
        )
        offsetAnimator.duration = maxOffset
        offsetAnimator.addUpdateListener(
            NavOffsetUpdater(offsetAnimator, this, index, maxOffset, animDuration, index > fromIndex, index, showIconDuration, hops)
        )

        val sinkAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("CENTER_Y", 0f, height.toFloat()))
        sinkAnimator.duration = animDuration / 2
        sinkAnimator.addUpdateListener(CenterYValueUpdater(this))

        val riseAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("CENTER_Y", height.toFloat(), 0f))
        riseAnimator.duration = animDuration / 2
        riseAnimator.addUpdateListener(CenterYValueListener(this))
        riseAnimator.addListener(NavItemAnimationListener(this, index))

        val moveSet = AnimatorSet()
        moveSet.playTogether(offsetAnimator, AnimatorSet().apply { playSequentially(sinkAnimator, riseAnimator) })
        moveSet.addListener(SelectedIndexSyncListener(this))
        moveSet.addListener(NavAnimationEndListener(this))
        moveSet.addListener(ItemAnimatingResetListener(this))
        selectionAnimator = moveSet
        isAnimating = true
        moveSet.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, barPaint)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The selected item's animated icon floats in the dip.
        menuAVDs.getOrNull(selectedIndex)?.let { icon ->
            val halfWidth = icon.intrinsicWidth / 2
            val halfHeight = icon.intrinsicHeight / 2
            val x = centerX.toInt()
            val y = (centerY + height / 3f).toInt()
            icon.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight)
            icon.draw(canvas)
        }
    }
}
