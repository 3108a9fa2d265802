/*
 * Builds one bottom-bar entry as a RelativeLayout. It holds a BottomNavIconView at the top and a
 * label text view at the bottom, both centered horizontally. The setters only style the label or
 * swap the icon. animateShow runs the icon's fade-out followed by its slide-in, guarded by the
 * icon's isAnimating flag.
 */
package navbar.listeners

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.app.velvilix.R
import com.newrelic.agent.android.instrumentation.LogInstrumentation

class BottomNavItemView(private val context: Context) : RelativeLayout(context, null, 0) {

    var bottomNavItemView: BottomNavIconView? = null
    var labelTextView: AppCompatTextView? = null

    init {

        bottomNavItemView = BottomNavIconView(context, attrs = null, defStyleAttr = 0)
        val parm = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The top margin pushes the icon down from the top edge of the item.
        parm.topMargin = context.resources.getDimensionPixelSize(R.dimen.margin_bottom)
        parm.addRule(ALIGN_PARENT_TOP, TRUE)
        parm.addRule(CENTER_HORIZONTAL, TRUE)
        addView(bottomNavItemView, parm)

        labelTextView = AppCompatTextView(context)
        val param = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        param.addRule(ALIGN_PARENT_BOTTOM, TRUE)
        param.addRule(CENTER_HORIZONTAL, TRUE)
        // labelTextView is already assigned above, so these styling calls reach the label even
        // before it is added to the layout.
        setTextColor(ContextCompat.getColor(context, R.color.bottomNavItemColor))
        // TextView's float textSize setter uses sp units, so the label starts at 12sp.
        setBottomNavItemLabelTextSize(12f)
        addView(labelTextView, param)
    }

    fun setTextColor(textColor:Int){
        this.labelTextView?.setTextColor(textColor)
    }
    private fun setBottomNavItemLabelTextSize(dimen:Float){
        this.labelTextView?.textSize = dimen
    }

    fun setTextFont(font:Int){
        this.labelTextView?.typeface = ResourcesCompat.getFont(context, font)
    }

    fun setText(text:String){
        this.labelTextView?.text = text
    }


    /**
     * Fits both phases into iconSlotDuration. Example: a slot of 500 and a slide of 100 give a 100
     * fade-out, then a 100 wait through startDelay, then a 300 slide-in, for 500 in total.
     */
    fun animateShow(iconSlotDuration: Long, iconSlideDuration: Long) {
        try {
            bottomNavItemView?.let {
                // Returns early when the icon is already mid-animation, so repeated calls don't
                // stack animators on it.
                if (!it.isAnimating) {
                    val showAnimator = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f)
                    showAnimator.duration = iconSlideDuration
                    showAnimator.addListener(IconAlphaStartListener(it))


                    val showDuration = iconSlotDuration - iconSlideDuration * 2
                    // A slot shorter than two slide durations leaves no time for the slide, so the
                    // method logs a warning and skips the animation.
                    if (showDuration < 0) {
                        LogInstrumentation.w(
                            "BottomNavItemView",
                            "show animation duration < 0, " +
                                "try increasing iconSlotAnimation"
                        )
                        return
                    }

                    val slideAnimator = it.createSlideAnimator(showDuration)
                    slideAnimator.startDelay = iconSlideDuration
                    val animatorSet = AnimatorSet()
                    animatorSet.playSequentially(showAnimator, slideAnimator)
                    animatorSet.interpolator = FastOutSlowInInterpolator()
                    animatorSet.start()
                }
            }
        } catch (e: Exception) {
            // animation failures are ignored
        }
    }

    fun setMenuIcon(icon: Drawable) {
        bottomNavItemView?.setMenuIcon(icon)
    }

}
