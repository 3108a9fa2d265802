/*
 * Screen callback that receives the blocked-contact list once loading finishes, and also presents
 * alerts.
 */
package app.contacts.loader

import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.conversation.main.entities.Contact

interface ContactsNavigator: AlertPresenter {

    /**
     * Loaded blocked contacts
     */
    fun onContactsLoaded(contacts: ArrayList<Contact>)
}
