/*
 * Click handler that empties the forward list's search field, then refilters contacts using the
 * ignore-string value.
 */
package app.forward

import android.view.View
import app.ui.binding.ForwardListBinding
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment
import app.util4.ignoreStringCompanion

class ClearSearchAction(
    private val fragment: NewForwardListFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val binding = fragment.viewDataBinding as ForwardListBinding
        // A null text leaves the field untouched.
        binding.searchBar.searchField.text?.clear()

        fragment.filterContacts(String.ignoreStringCompanion())
    }
}
