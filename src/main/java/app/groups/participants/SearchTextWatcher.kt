/*
 * Sends each edit in the search field to the fragment as its search query, and shows the cancel
 * button only while there is text.
 */
package app.groups.participants

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.app.velvilix.databinding.FragmentNewAddParticipantBinding
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment

class SearchTextWatcher(private val fragment: NewAddParticipantsFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.setSearchQuery(s.toString())
        val binding = fragment.viewDataBinding
        // The cancel button is hidden when the text is null or empty.
        binding.searchBar.cancelButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
