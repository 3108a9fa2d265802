package navbar.listeners

import android.view.View
import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView

/*  QUESTION: When does the layout listener size the navigation cells?
 *  ANSWER: Once, after the first layout pass; it then removes itself and places the curve under the given index. */

class NavItemLayoutListener(private val navigationView: CustomNavigationView, private val index: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, bval: Int, oldl: Int, oldt: Int, oldr: Int, oldb: Int) {
        // The listener removes itself first, so the cells are sized and the curve placed only
        // once, on the first layout pass.
        view.removeOnLayoutChangeListener(this)
        val navView = navigationView
        // Integer division drops the remainder, e.g. width 1080 with 4 items gives cells of 270.
        // An empty menuItems list would divide by zero.
        navView.cellWidth = navView.width / navView.menuItems.size
        val itemWidth = navView.cellWidth
        val left = index * itemWidth
        // For example, index 2 with cells of 270 gives left 540 and a curve center of 675.
        navView.cellCenterX = (itemWidth / 2f) + left
        navView.computePath(left, itemWidth)
    }
}
