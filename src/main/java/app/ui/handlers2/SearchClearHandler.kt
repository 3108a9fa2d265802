/*
 * Clears search state, chosen by kind. 0 empties the add-member search field and resets the query
 * to an empty string, and other kinds reload the explore data.
 */
package app.ui.handlers2

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentAddMemberToGroupBinding
import app.util4.ignoreStringCompanion
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment

class SearchClearHandler(val fragment: Fragment, val kind: Int) : ((View) -> Unit) {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val f = fragment as AddMemberToGroupFragment
                (f.getViewDataBinding() as FragmentAddMemberToGroupBinding).searchBar.searchInput.text?.clear()
                String.ignoreStringCompanion()
                // The query is reset explicitly so the list matches the emptied field.
                f.setSearchQuery("")
            }
            else -> {
                (fragment as ExploreSettingsFragment).loadExploreData()
            }
        }
    }
}
