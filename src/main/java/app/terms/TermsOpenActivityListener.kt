/*
 * Click listener on the terms screen that opens IndependentActivity with R.id.communityNavigation
 * under the default_nav_host_key extra. It uses requireContext, so a click while the fragment is
 * detached throws IllegalStateException.
 */
package app.terms

import android.content.Intent
import android.view.View
import com.app.velvilix.R
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.registration.fragments.terms.TermsAndConditionFragment

class TermsOpenActivityListener(
    val fragment: TermsAndConditionFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        val intent = Intent(context, IndependentActivity::class.java).putExtra(
            "default_nav_host_key",
            R.id.communityNavigation
        )
        context.startActivity(intent)
    }
}
