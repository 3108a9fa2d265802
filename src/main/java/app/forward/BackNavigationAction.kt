/*
 * Click handler that turns a view click into a back press on the fragment's activity.
 */
package app.forward

import android.view.View
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment

class BackNavigationAction(
    private val fragment: NewForwardListFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val activity = fragment.activity
        // Nothing happens when the fragment is detached.
        activity?.onBackPressed()
    }
}
