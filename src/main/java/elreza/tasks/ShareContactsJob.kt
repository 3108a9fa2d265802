/*
 * Packs the fragment's selected contacts into a bundle and navigates with the action to
 * sendContactsFragment, or shows an alert when nothing is selected. Each contact becomes a JSON
 * card with a name and one-element jidList and number arrays. The same fields also go into the
 * bundle as parallel arrays, next to a total count. The JSON and the arrays are built in the
 * caller's context, and only navigation or the alert runs on mainDispatcher.
 */
package elreza.tasks

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.app.velvilix.R
import app.util4.ignoreStringCompanion
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ShareContactsJob(
    private val fragment: com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment
) {

    suspend fun run() {
        val f = fragment

        val contactCardJsonArray = JSONArray()
        if (f.selectedContacts.isNotEmpty()) {
            for (item in f.selectedContacts) {
                val contactCardJsonObj = JSONObject()
                val numbersArray = JSONArray()
                val jidListArray = JSONArray()
                // A contact with no jid object gets an empty string in its card.
                val targetJidStr = item.jIdObject?.asBareJid() ?: run {
                    String.ignoreStringCompanion()
                    ""
                }
                // JSONArray.put returns the same array, so jidListJSonArray is jidListArray
                // holding one jid.
                val jidListJSonArray = jidListArray.put(targetJidStr)
                contactCardJsonObj.put("jidList", jidListJSonArray)
                contactCardJsonObj.put("name", item.name)
                numbersArray.put(item.phoneNumber)
                contactCardJsonObj.put("number", numbersArray)
                contactCardJsonArray.put(contactCardJsonObj)
            }
            // A null jid object maps to the empty string here, matching the JSON cards.
            val jids = f.selectedContacts.map { it.jIdObject?.asBareJid()?.toString() ?: "" }.toTypedArray()
            // These arrays follow selectedContacts order, so index i in jids, names and numbers
            // describes the same contact.
            val names = f.selectedContacts.map { it.name }.toTypedArray()
            val numbers = f.selectedContacts.map { it.phoneNumber }.toTypedArray()

            val bundle: Bundle = bundleOf(
                "contactCardJsonArrayString" to contactCardJsonArray.toString(),
                "jidList" to jids,
                "name" to names,
                "number" to numbers,
                "countTotal" to f.allContacts.size
            )
            withContext(f.mainDispatcher) {
                f.viewDataBinding.root.findNavController().navigate(
                    R.id.action_elreZaFragment_to_sendContactsFragment,
                    bundle
                )
            }
        } else {
            withContext(f.mainDispatcher) {
                f.displayAlert(R.string.contacts_not_selected, R.string.please_select_contacts)
            }
        }
    }

}
