/*
 * Finishes the activity that hosts the call-log details fragment when the bound view is clicked.
 */
package app.calllog.details

import android.view.View
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.fragment.calllogs.details.CallLogDetailsFragment

/**
 * Click listener that finishes the hosting [com.app.velvilix.ui.indepedent.activity.IndependentActivity].
 */
internal class CloseActivityListener(
    private val fragment: CallLogDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // requireActivity throws if the fragment is detached, and the cast throws if the host is
        // not an IndependentActivity.
        val activity = fragment.requireActivity() as IndependentActivity
        activity.finish()
    }
}
