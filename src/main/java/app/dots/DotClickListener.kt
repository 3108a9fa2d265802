/*
 * Click handler for one indicator dot: it selects that dot's page only when dots are clickable and
 * a pager holds that page.
 */
package app.dots

import android.view.View
import com.app.velvilix.util.viewpagerdotindicator.DotsIndicator

class DotClickListener(private val indicator: DotsIndicator, private val page: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (indicator.dotsClickable && page < (if (indicator.pager != null) indicator.pager!!.count else 0)) {
            indicator.pager!!.selectPage(page)
        }
    }
}
