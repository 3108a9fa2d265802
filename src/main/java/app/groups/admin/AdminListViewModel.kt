package app.groups.admin

import app.contactsync.ContactItem
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel

class AdminListViewModel : BaseViewModel<AlertPresenter>() {

    /**
     * Mutable list kept on the view model, so it outlives view recreation.
     */
    val selectedContacts = arrayListOf<ContactItem>()

}
