/*
 * Adds a highlight shape to a material bottom navigation bar that rises behind the selected item.
 * At construction it reads the shape and an optional drawable from attributes. It then moves the
 * inner menu view into a RelativeLayout so extra views can sit under it, and turns off clipping up
 * the view tree. Each new selection fades the previous highlight out and adds a new ImageView
 * centered on the item, which fades in and slides up.
 */
package com.app.velvilix.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarItemView

import com.app.velvilix.R


open class CustomBottomNavigation @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : BottomNavigationView(context, attrs) {

    /**
     * -1 means nothing is selected yet, so the first selection skips fading an earlier highlight.
     */
    private var selectedItemId: Int = -1
    /**
     * Id of the highlight ImageView added by the latest selection, used to find and fade it next
     * time.
     */
    private var previousIconId: Int = -1

    lateinit var rootLayout: RelativeLayout
    /**
     * Generated once so the menu view can be found with findViewById after it is re-parented.
     */
    private val menuViewId = View.generateViewId()

    enum class BackgroundShape(val value: Int) {
        Circle(0),
        RoundedRectangle(1);

        companion object {
            val VALUES = values()
        }
    }

    var backgroundShape: BackgroundShape = BackgroundShape.Circle
    /**
     * -1 means no custom drawable was given, so the highlight uses the drawable for
     * backgroundShape.
     */
    private var backgroundResId: Int = -1
    private val animationDuration = 5L

    companion object {
        const val DEFAULT_SHAPE = 0  // Default to Circle

        // Turns off child clipping on the view and every parent above it
        fun disableClipping(view: View) {
            if (view is ViewGroup) {
                view.setClipChildren(false)
            }
            // Recursion stops at the first parent that is not a View, which is the top of the
            // window's hierarchy.
            if (view.parent is View) {
                disableClipping(view.parent as View)
            }
        }
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomBottomNavigation,
            0, 0
        ).apply {
            try {
                // Reads index 0 with default 0 (Circle); only 0 and 1 match a shape, so any other
                // value makes the !! throw during construction.
                backgroundShape = BackgroundShape.VALUES.firstOrNull {
                    it.value == getInt(
                        0,
                        0
                    )
                }!!
                backgroundResId = getResourceId(1, -1)
            } finally {
                recycle()
            }
        }

        // Get the original BottomNavigationView menu
        // Extract the BottomNavigationMenuView (inside BottomNavigationView)
        val menuView = getChildAt(0) as BottomNavigationMenuView

        // Assign a new unique ID
        menuView.id = menuViewId

        // Create root RelativeLayout
        rootLayout = RelativeLayout(context)

        // Add BottomNavigationView menu to root layout
        removeView(menuView) // Remove from BottomNavigationView
        rootLayout.addView(menuView) // Add to root layout

        // Add root layout to BottomNavigationView
        addView(rootLayout)

        // Set item selection listener
        setOnItemSelectedListener { menuItem ->
            animateSelection(menuItem.itemId)
            true
        }

        // Ensure clipping is disabled
        viewTreeObserver.addOnGlobalLayoutListener {
            // Runs after every global layout, reapplying the no-clipping settings each time.
            this.setClipChildren(false)
            rootLayout.setClipChildren(false)
            val menuView = findViewById<BottomNavigationMenuView>(menuViewId)
            menuView.setClipChildren(false)
            disableClipping(this)
        }

        if (rootLayout.childCount > 0) {

            val menuView2 = rootLayout.getChildAt(0) as BottomNavigationMenuView
            if (menuView2.childCount > 0) {
                val bottomNavigationMenuView =
                    rootLayout.getChildAt(0) as BottomNavigationMenuView
                val navigationBarItemView = bottomNavigationMenuView.getChildAt(0) as NavigationBarItemView
                navigationBarItemView.viewTreeObserver.addOnGlobalLayoutListener {
                }
            }
        }
    }

    private fun animateSelection(itemId: Int) {
        // Reselecting the current item returns early, so no duplicate highlight is added.
        if (itemId == selectedItemId) {
            return
        }

        // Relies on each item view carrying its menu item's id; the !! throws if no such view is
        // found.
        val _tempmenuItem = findViewById<NavigationBarItemView>(itemId)!!
        val tempIconView = _tempmenuItem.findViewById<View?>(R.id.navigation_bar_item_icon_view)
        val _tempIconKnu = tempIconView as AppCompatImageView

        disableClipping(_tempIconKnu)

        val tempLabelView = _tempmenuItem.findViewById<View?>(
            R.id.navigation_bar_item_large_label_view
        )
        val _tempLabelKnu = tempLabelView as TextView

        val _tempAnimatorSet = AnimatorSet()
        // The previous highlight is animated toward alpha 0, and a posted task then sets alpha to
        // 0 so it ends fully transparent.
        if (selectedItemId != -1) {
            val menuItem = findViewById<NavigationBarItemView>(selectedItemId)
            val iconView = menuItem.findViewById<View?>(R.id.navigation_bar_item_icon_view) as AppCompatImageView
            val _tempPreviousIconKnu = rootLayout.findViewById<ImageView>(previousIconId)

            _tempPreviousIconKnu.animate()
                .alpha(0f)
                .setDuration(animationDuration)

            _tempPreviousIconKnu.post {
                _tempPreviousIconKnu.alpha = 0f
            }
        }

        val moveIcon = ImageView(getContext())

        moveIcon.setId(
            View.generateViewId()
        )
        moveIcon.setAlpha(0.0f)
        // A drawable given in attributes wins; otherwise the shape picks bg_circle or
        // bg_rectangle.
        if (backgroundResId == -1) {
            moveIcon.setImageDrawable(
                when (backgroundShape) {
                    BackgroundShape.Circle -> {
                        ContextCompat.getDrawable(
                            getContext(),
                            R.drawable.bg_circle
                        )
                    }

                    BackgroundShape.RoundedRectangle -> ContextCompat.getDrawable(
                        getContext(),
                        R.drawable.bg_rectangle
                    )
                }
            )
        } else {
            moveIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    getContext(),
                    backgroundResId
                )
            )
        }

        // Stored so the next selection can find and fade this highlight.
        previousIconId = moveIcon.id

        rootLayout.addView(moveIcon)
        val menuView = findViewById<BottomNavigationMenuView>(menuViewId)
        // Brought to the front so the menu items draw over the highlight.
        menuView.bringToFront()

        val labelHeight = _tempLabelKnu.getHeight()
        val iconSize = _tempIconKnu.getWidth()
        val targetX = _tempmenuItem.getX()
        // Centers a box twice the icon width on the item. For example, with x 200, item width 120
        // and icon width 24, the value is 200 + 60 - 24 = 236, and the 48-pixel box spans 236 to
        // 284, centered at 260.
        val middleItem =
            targetX + _tempmenuItem.getWidth() / 2 - _tempIconKnu.getWidth()
        val params = moveIcon.layoutParams
        // Bottom padding of a third of the label height (6 for an 18-pixel label) raises the drawn
        // shape inside the box.
        moveIcon.setPadding(0, 0, 0, labelHeight / 3)
        params.width = iconSize * 2
        params.height = iconSize * 2
        moveIcon.setLayoutParams(params)
        moveIcon.setX(middleItem)

        // Slides up by a sixth of the bar's height, for example -28 for a 168-pixel bar.
        val moveUp = ObjectAnimator.ofFloat(
            moveIcon,
            "translationY",
            0f,
            -(height / 6).toFloat()
        )
            .setDuration(animationDuration)
        _tempAnimatorSet.play(moveUp)

        moveIcon.animate()
            .alpha(1.0f)
            .setDuration(animationDuration)

        // Set before the animation starts, so the next call compares against this item.
        selectedItemId = itemId

        _tempAnimatorSet.start()
    }
}
