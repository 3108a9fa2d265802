package app.contactsync

import android.content.ContentValues
import app.log.Logger2
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.app.velvilix.conversation.main.xmpp.Jid

internal suspend fun updateContactsRoster(
    userJisMap: HashMap<String, ContentValues>,
    viewModelScope: CoroutineScope
) {
    // Pushes pending contact values to the database, then mirrors bio status and photo into the
    // in-memory roster.
    try {
        if (userJisMap.isNotEmpty()) {
            // The shared map is cleared in the same locked step as the copy.
            val uriFindPubKey = synchronized(userJisMap) {
                HashMap(userJisMap).also { userJisMap.clear() }
            }
            ContactsDataBaseManager.updateContacts(uriFindPubKey)
            // Roster and UI updates run on the main thread.
            withContext(Dispatchers.Main) {
                for (s in uriFindPubKey.keys) {
                    val cv = uriFindPubKey[s] ?: continue
                    try {
                        val account = AccountUtils.getAccountOrNull()
                        val mDataSet = account?.roster?.getContact(Jid.of(s))
                        val statusKey = cv.getAsString(
                            "bio_status"
                        )
                        // An empty or missing value never overwrites what the contact already has.
                        if (statusKey != null && statusKey.isNotEmpty()) {
                            if (mDataSet != null) {
                                mDataSet!!.bioStatus = statusKey
                            }
                        }
                        val uriKey = cv.getAsString("photouri")
                        if (uriKey != null && uriKey.isNotEmpty()) {
                            if (mDataSet != null) {
                                mDataSet!!.profilePhoto = uriKey
                            }
                        }
                        // Runs even when the contact was not found, passing null to updateContact.
                        account?.roster?.updateContact(mDataSet)
                    } catch (e: IndexOutOfBoundsException) {
                        Logger2.error(
                            "MUCHelper",
                            "accountDataBaseManagerMayBeEmpty"
                        )
                    }
                }
                val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef
                xmppConnectionService?.updateAccountUi()
            }
        }
    } catch (e: ConcurrentModificationException) {
        // The map was changed while copying it; try again shortly
        delay(500)
        // The retry is a new coroutine, so this call returns before the retry finishes, and
        // retries can repeat without limit.
        viewModelScope.launch(Dispatchers.IO) {
            updateContactsRoster(
                userJisMap,
                viewModelScope
            )
        }
    } catch (e: NoSuchElementException) {
        Logger2.error(
            "MUCHelper",
            "jidMapMustBeEmpty"
        )
    }
}
