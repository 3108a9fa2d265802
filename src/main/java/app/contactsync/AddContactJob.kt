/*
 * Adds a contact by jid and name when none exists yet. It normalizes the jid and stores a
 * ContactData row, then sets the name on the account's roster entry.
 */
package app.contactsync

import app.log.Logger2
import app.util4.simpleTagName
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import profile3.ContactData
import java.util.ArrayList

class AddContactJob(
    private val jid: String,
    private val name: String
) {

    fun run(scope: CoroutineScope) {
        try {
            val cleanJid = StringUtils.addDomain(jid)
            val existingContact = ContactsDataBaseManager.getContactByJid(cleanJid)
            // If a contact already exists for the jid, or the name is empty, both the insert and
            // the roster update are skipped.
            if (existingContact == null && name.isNotEmpty()) {
                val contactDataList = ArrayList<ContactData>()
                val contactData = ContactData().apply {
                    this.jid = cleanJid
                    // The name is stored in the row's mobile field.
                    mobile = name
                }
                contactDataList.add(contactData)

                ContactsDataBaseManager.insertContactForJidAndMobile(contactDataList)
                // With no account, the insert has still happened and only the roster name stays
                // unset.
                val account = AccountUtils.getAccountOrNull()
                if (account != null) {
                    val jid = Jid.of(StringUtils.addDomain(cleanJid))
                    val contact = account.roster?.getContact(jid)
                    contact?.systemName = name
                    account.roster.updateContact(contact)
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // Only IndexOutOfBoundsException is caught; any other exception reaches the caller.
            Logger2.log(scope::class.java.simpleTagName(),"failed to fetch accounts ${e.message}")
        }
    }
}
