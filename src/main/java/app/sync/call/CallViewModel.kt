/*
 * Holds the LiveData that the call loaders publish into. It also holds the callId they read.
 */
package app.sync.call

import androidx.lifecycle.MutableLiveData
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.CallMessage
import app.contacts2.ContactListLoader
import app.contactsync.ContactItem
import app.util4.ignoreStringCompanion

class CallViewModel(val repository: ContactListLoader) : BaseViewModel<AlertPresenter>() {
    val callMessage = MutableLiveData<CallMessage>()
    val groupCallContacts = MutableLiveData<ArrayList<ContactItem>>()

    /**
     * Defaults to empty. It has to be set before either loader's load runs, or the lookups will
     * use the empty id.
     */
    var callId: String = String.ignoreStringCompanion().let { "" }
}
