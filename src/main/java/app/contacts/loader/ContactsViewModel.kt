/*
 * View model holding the contact list that BlockedContactsLoader clears and refills in place.
 */
package app.contacts.loader

import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Contact

class ContactsViewModel : BaseViewModel<ContactsNavigator>() {

    var contacts = ArrayList<Contact>()
}
