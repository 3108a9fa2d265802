package app.contacts.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.ui.main.fragment.contacts.ContactsFragment

/**
 * The search bar's right button opens the compliant details of the main settings, as on the
 * contact picker.
 */
class SearchClickListener(
    private val fragment: ContactsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigate(
            R.id.compliantDetailsFragment,
            Bundle().apply {
                putString("key", "MAIN_SETTINGS")
                putString("title", fragment.getString(R.string.text_compliant_details))
            },
            null,
            null
        )
    }
}
