package app.groups.admin

import app.contactsync.ContactItem
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel

class AdminListViewModel : BaseViewModel<AlertPresenter>() {

    /**
     * Mutable list kept on the view model, so it outlives view recreation.
     */
    val selectedContacts = arrayListOf<ContactItem>()

    /** The same picks as the create-group screen names them (its participant rows and its create button). */
    val contacts: ArrayList<ContactItem> get() = selectedContacts

    val participants: ArrayList<ContactItem> get() = selectedContacts

}
