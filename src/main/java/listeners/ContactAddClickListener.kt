package listeners

import android.view.View
import androidx.navigation.fragment.findNavController
import app.contacts.adapter2.ContactHeaderViewHolder
import com.app.velvilix.R
import models.ContactItem

/**
 * The add button of a shared contact card's header: opens the add-contact screen, as the card
 * screen's own add button does.
 */
class ContactAddClickListener(
    val contactItem: ContactItem,
    val viewHolder: ContactHeaderViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewHolder.addContactClickListener.findNavController().navigate(R.id.addUpdateContactFragment)
    }
}
