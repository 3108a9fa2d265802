package app.home.actions

import android.view.View
import androidx.fragment.app.Fragment
import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment
import com.galtero.sdk.ui.fragments.home.HomeFragment

/**
 * Action 0 closes the home screen's activity; any other action
 * goes back from the contact list screen.
 */
class FragmentClickListener(
    private val fragment: Fragment,
    private val action: Int
) : (View) -> Unit {

    /**
     * The cast depends on the action: 0 needs a HomeFragment and anything else needs a
     * ElreZaFragment, otherwise it throws ClassCastException.
     */
    override fun invoke(view: View) {
        when (action) {
            0 -> (fragment as HomeFragment).activity?.finish()
            else -> (fragment as ElreZaFragment).activity?.onBackPressed()
        }
    }
}
