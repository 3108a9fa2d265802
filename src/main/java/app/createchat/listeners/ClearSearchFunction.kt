/*
 * Click handler that empties the create-chat search field and re-runs the contact filter with an
 * empty query on the given fragment.
 */
package app.createchat.listeners

import android.view.View
import com.app.velvilix.databinding.FragmentCreateChatItemBinding
import app.util4.empty
import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment

/**
 * Clears Search text
 */
class ClearSearchFunction(private val fragment: CreateChatItemFragment) : (View) -> Unit {

    override fun invoke(p1: View) {
        fragment.apply {
            val binding: FragmentCreateChatItemBinding = viewDataBinding as FragmentCreateChatItemBinding
            binding.let {
                it.searchBar.searchField.text?.clear()
                // Filtering is reset explicitly with an empty string after the field is cleared.
                fragment.filterContacts(String.empty())
            }
        }
    }
}
