/*
 * Suspends while it looks up contacts for the given conference member jids in the contacts
 * database.
 */
package app.groups.participants

import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager

class ConferenceContactsLoader(val viewModel: ConferenceMembersViewModel, val memberJids: ArrayList<String>) {

    suspend fun run()= ContactsDataBaseManager.getVelvilixContactsByConfJid(memberJids)
}
