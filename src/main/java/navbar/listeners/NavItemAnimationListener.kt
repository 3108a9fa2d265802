/*
 * Ties an animator to one bottom-navigation item. At start it runs that item's menuAVDs entry with
 * the view's avdCallback. At end it hides the item's bottomNavItemView and shows its
 * labelTextView.
 */
package navbar.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView

class NavItemAnimationListener(private val navigationView: CustomNavigationView, private val index: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        navigationView.run {
            // index must be valid for bottomNavItemViews and menuAVDs, or these lookups throw.
            bottomNavItemViews[index].bottomNavItemView?.visibility = View.INVISIBLE
            bottomNavItemViews[index].labelTextView?.visibility = View.VISIBLE
        }
    }

    override fun onAnimationStart(animation: Animator) {
        navigationView.run {
            menuAVDs[index].callback = avdCallback
            menuAVDs[index].start()
        }
    }
}
