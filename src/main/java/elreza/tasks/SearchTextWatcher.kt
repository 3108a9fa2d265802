/*
 * On each search-text change, fills the adapter's contacts from its items if they are empty, shows
 * the clear button only for non-empty text, and hands the text to the fragment's filter. The
 * before and after callbacks do nothing.
 */
package elreza.tasks

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(
    private val fragment: com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment
) : TextWatcher {

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            val f = fragment
            f.contactListAdapter.apply {
                if (this.contacts.isEmpty()) {
                    setContacts(getItems())
                }
            }
            // isNullOrEmpty treats null text and empty text alike, so clearing the field hides the
            // button.
            f.viewDataBinding.searchBar.clearButton.visibility = if (text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            f.filterContacts(text.toString())

        }

        override fun afterTextChanged(editable: Editable?) {}

}
