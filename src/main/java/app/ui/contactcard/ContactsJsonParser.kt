/*
 * Parses a JSON array of contact cards into a flat list of display rows. Each card yields a title
 * row for its name, then one CONTACT row per phone number, then one EMAIL row per email. All of a
 * card's lookups happen before any of its rows are added, so a card with a missing or wrongly
 * typed field is logged and skipped as a whole.
 */
package app.ui.contactcard

import app.log.Logger2
import app.contacts.adapter2.ContactRowType
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import com.app.velvilix.base.BaseViewModel
import models.ContactInfo
import models.ContactItem
import org.json.JSONArray
import org.json.JSONException

class ContactsJsonParser : BaseViewModel<Any>() {

    fun parseContacts(
        contactsjson: String,
        checkBoxVisible: Boolean,
        showAddButton: Boolean
    ): ArrayList<ContactItem> {
        val list = ArrayList<ContactItem>()
        // Invalid top-level JSON throws JSONException here, outside the per-card try, so the
        // exception reaches the caller.
        val jsonArray = JSONArray(contactsjson)
        for (i in 0 until jsonArray.length()) {
            // This call is also outside the try, so an element that is not an object aborts the
            // whole parse.
            val jsonObject = jsonArray.getJSONObject(i)
            try {
                var phoneNumbers: ArrayList<String?>
                var jidArray: ArrayList<String?>? = null
                var emails: ArrayList<String?>? = null
                // The number key is required. If it is missing or is not an array, an exception is
                // thrown and this card is skipped.
                val numberArray = jsonObject.getJSONArray("number")
                phoneNumbers = ArrayList<String?>()
                for (j in 0 until numberArray.length()) {
                    val number: String = numberArray.get(j).toString()
                    phoneNumbers.add(number)
                }
                // jidList and emails are optional. Each list is created lazily inside its loop, so
                // it stays null when its key is absent or its array is empty.
                if (jsonObject.has("jidList")) {
                    val jsonArray1 = jsonObject.getJSONArray("jidList")
                    for (j in 0 until jsonArray1.length()) {
                        if (jidArray == null) jidArray = ArrayList<String?>()
                        val number: String = jsonArray1.get(j).toString()
                        jidArray.add(number)
                    }
                }
                if (jsonObject.has("emails")) {
                    val jsonArray2 = jsonObject.getJSONArray("emails")
                    for (j in 0 until jsonArray2.length()) {
                        if (emails == null) emails = ArrayList()
                        val email: String = jsonArray2.get(j).toString()
                        emails.add(email)
                    }
                }
                // The name is read last, so a missing name still skips the card before its title
                // row is added.
                val contactName = jsonObject.getString("name")
                // showAddButton sets isAvailable on the title row and the phone rows, but not on
                // the email rows.
                val contactTitleItem = ContactItem(title = contactName, isAvailable = showAddButton)
                list.add(contactTitleItem)
                for (k in 0 until phoneNumbers.size) {
                    var contact: ContactItem?
                    if (jidArray != null && jidArray.size > k) {
                        val contactInfo = ContactInfo(
                            name = phoneNumbers[k],
                            jid = jidArray[k]
                        )
                        contact = ContactItem(contactInfo = contactInfo, isAvailable = showAddButton)
                    } else {
                        String.ignoreStringCompanion()
                        val contactInfo = ContactInfo(name = phoneNumbers[k], jid = "")

                        contact = ContactItem(contactInfo = contactInfo, isAvailable = showAddButton)
                    }

                    // Only the phone and email rows have rowType set here. The title row keeps
                    // whatever value it was constructed with.
                    contact.rowType = ContactRowType.CONTACT.ordinal
                    list.add(contact)
                }
                if (emails != null) {
                    for (m in emails.indices) {
                        val emailAddress = emails[m]
                        val contact = ContactItem(email = emailAddress)
                        contact.rowType = ContactRowType.EMAIL.ordinal
                        list.add(contact)
                    }
                }
            } catch (e: JSONException) {
                // The exception text is logged, and the loop goes on with the next card.
                Logger2.log(simpleTagName(this), "Can not parse jsonObject $e")
            }
        }
        return list
    }
}
