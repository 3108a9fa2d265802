package search

import android.view.View
import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment

/**
 * Clears the search field of the contact picker; emptying it runs the filter again with no
 * query and hides the clear button.
 */
class ClearClickListener(
    private val fragment: ElreZaFragment,
    private val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewDataBinding.searchBar.searchField.setText("")
    }
}
