/*
 * Once the animation it listens to ends, records selectedIndex as previousSelectedIndex, so the
 * next change starts from the settled item.
 */
package navbar.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView

/**
 * stores the selected index once the animation ends
 */
 class SelectedIndexSyncListener(private val navigationView: CustomNavigationView) : AnimatorListenerAdapter() {
    override  fun onAnimationEnd(animation: Animator) {
        navigationView.previousSelectedIndex = navigationView.selectedIndex
    }
}
