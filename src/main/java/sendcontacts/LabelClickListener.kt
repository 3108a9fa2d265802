package sendcontacts

import android.view.View
import app.keyboard.FeedbackPrompter
import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment

/**
 * The cancel label shown while searching: it empties the search field, takes the focus off it
 * (which hides the label again) and closes the keyboard.
 */
class LabelClickListener(private val fragment: ElreZaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val searchField = fragment.viewDataBinding.searchBar.searchField
        searchField.setText("")
        searchField.clearFocus()
        FeedbackPrompter.hideKeyboard(fragment)
    }
}
