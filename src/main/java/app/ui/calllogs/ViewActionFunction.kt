/*
 * Function object that clears the fragment's search, whichever view triggers it.
 */
package app.ui.calllogs

import android.view.View
import com.app.velvilix.ui.main.fragment.calllogs.CallLogsFragment

class ViewActionFunction(
    private val fragment: CallLogsFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.clearSearch()
    }
}
