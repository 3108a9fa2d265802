/*
 * Click handler that gathers the selected contact cards and turns each selected header row into a
 * JSON object. It sends the resulting array string as a message through the chat navigator, then
 * pops the back stack.
 */
package app.ui.contactcard

import android.view.View
import androidx.navigation.fragment.findNavController
import app.chat2.ChatView
import app.contacts.adapter2.ContactRowType
import com.app.velvilix.R
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import z6.ContactItem

class ContactCardSendClickListener(
    private val fragment: ViewContactCardFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only items with isSelected set are kept, and they stay in their list order.
        val contacts: ArrayList<ContactItem> = fragment.contactCards
            .filter { it.isSelected }
            .toCollection(ArrayList())

        // With nothing selected, an alert is shown and nothing is sent.
        if (contacts.isEmpty()) {
            fragment.displayAlert(R.string.ok, R.string.alert_name_needed)
        } else {
            // Build JSON array of all header contacts
            val arr = JsonArray()

            // Selected rows whose viewType is not the HEADER ordinal are skipped, so the array can
            // be empty even when some contacts were selected.
            contacts.forEach { item: ContactItem ->
                if (item.viewType == ContactRowType.HEADER.ordinal) {
                    val obj = JsonObject()
                    obj.addProperty("name", item.name)
                    obj.add("jidList", ViewContactCardFragment.toJsonArray(item.jidObjects))
                    obj.add("number", ViewContactCardFragment.toJsonArray(item.phoneNumbers))
                    obj.add("emails", ViewContactCardFragment.toJsonArray(item.emails))
                    arr.add(obj)
                }
            }

            (fragment.chatActivityViewModel.getNavigator() as ChatView?)?.showMessage(arr.toString())

            // With inclusive set to true, popBackStack also removes the nav_to_navigation
            // destination itself.
            fragment.findNavController().popBackStack(R.id.nav_to_navigation, true)
        }
    }
}
