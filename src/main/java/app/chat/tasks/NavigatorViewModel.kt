/*
 * Backs a chat screen. It saves a contact read from a phonebook cursor into two local stores and
 * returns its conversation, checks a version value, and turns a scanned QR code into a
 * verification request that can open a conversation. It also forwards navigation requests to the
 * activity through a shared flow. Callers set contact, phoneNumber and preferenceManager before
 * loadConversationFromCursor, because saveContact reads all three.
 */
package app.chat.tasks

import android.database.Cursor
import android.os.Bundle
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.ApiCallback
import app.log.Logger2
import app.call.SecureSettings
import app.call.bridge.ErrorMessageResolver
import app.contactsync.ContactItem
import app.qrscan.DecodeQrCodeUseCase
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import com.app.velvilix.R
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.UnReadConversationHelper
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.StringUtils
import app.api.ApiError
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import qrcode3.QrCodeScanRequest
import qrcode3.QrCodeScanResponse
import com.app.velvilix.conversation.main.xmpp.Jid

class NavigatorViewModel(
    private val qrCodeScanUseCase: DecodeQrCodeUseCase, private val savedStateHandle: SavedStateHandle,
    private val unReadConversationHelper: UnReadConversationHelper,
) : BaseViewModel<Navigator>() {
    var contact: Contact? = null

    init {
        String.ignoreStringCompanion()
    }

    var phoneNumber = ""

    /** The conversation screens a screen of the activity asks it to open (explore: agent catalogue, customer link). */
    enum class ConversationAction { DiscoverAgent, VelvilixCustomer }

    /** Each navigation asked for, with its arguments, for the activity to carry out. */
    val conversationNavigation = MutableSharedFlow<Pair<ConversationAction, Bundle>>(extraBufferCapacity = 1)

    /**
     * tryEmit never suspends. One spare buffer slot lets a single request wait for a slow
     * collector; a further request is dropped and tryEmit returns false. With no collector,
     * requests are simply dropped.
     */
    fun onConversationNavigateAction(action: ConversationAction, args: Bundle) {
        conversationNavigation.tryEmit(action to args)
    }
    /**
     * Must be assigned before saveContact runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceManager: SecureSettings
    private val selectedTabKey = "selectedTab"
    /**
     * Stays 0 unless the init block below finds a saved value under selectedTabKey.
     */
    var selectedTab = 0

    init {
        savedStateHandle.get<Int>(selectedTabKey)?.let {
            selectedTab = it
        }
    }

    /**
     * Both inserts run whatever the other returns, and the result is true only when neither
     * returns -1.
     */
    suspend fun saveContact(): Boolean {
        val dbInsertEntry =
            ContactsDataBaseManager.addContact(contact)
        val contactItem = ContactItem(
            name = contact?.localName ?: "",
            phoneNumber = phoneNumber,
            jId = contact?.jid.toString(),
            jIdObject = null, account = null, selected = false,
            isTypeGroup = false,
            isAlreadyGroupMember = false
        )
        val contactItemList = arrayListOf<ContactItem>()
        contactItemList.add(contactItem)
        val dbInsertPhoneEntry = PhoneContactsDataBaseManager.insertPhoneContacts(
            contactItemList,
            preferenceManager.getMobileFromToken()
        )

        return (dbInsertEntry != -1L && dbInsertPhoneEntry != -1L)
    }

    /**
     * Copies the first row's display name into contact, saves it, and returns its conversation
     * from the running XMPP service. It returns null for a null cursor, a failed save, a missing
     * column or no service reference, and it closes any non-null cursor on every path.
     */
    suspend fun loadConversationFromCursor(cursor: Cursor?): Conversation? {
        if (cursor == null) return null
        try {
            cursor.moveToFirst()
            val name =
                cursor.getString(
                    cursor.getColumnIndexOrThrow(ContactsContract.Data.DISPLAY_NAME)
                )
            contact?.localName = name

            return if (saveContact()) {
                XmppConnectionService.xmppConnectionServiceRef?.findAndGetConversation(contact?.jid)
            } else {
                null
            }
        } catch (i: IllegalArgumentException) {
            Logger2.error(simpleTagName(), "Error in getting name from phonebook")
            return null
        } finally {
            cursor.close()
        }
    }

    /**
     * 0 counts as supported; otherwise the value must be below 20015605, so 20015604 passes and
     * 20015605 fails. Awaiting the finished Deferred again yields the same value.
     */
    suspend fun isAppVersionSupported(): Boolean {
        val coroutineResult = viewModelScope.async {
            LastVersionReader(this@NavigatorViewModel)(this)
        }
        return when (coroutineResult.await()) {
            0 -> true
            else -> coroutineResult.await() < 20015605
        }
    }

    /**
     * Only a URI carrying both query parameters a and b starts a request. For example, ?a=X&b=Y
     * sends QrCodeScanRequest(X, Y) and keeps X for the callback; any other input is ignored
     * without feedback.
     */
    fun onQrCodeScanned(code: String) {

        val uri = Uri.parse(code)
        val a = uri.getQueryParameter("a")
        val b = uri.getQueryParameter("b")
        if (a != null && b != null) {
            navigator?.setProgressVisibility(View.VISIBLE)
            val scanResultCallback = ScanResultCallback(a)
            val params = DecodeQrCodeUseCase.Params(QrCodeScanRequest(a, b))
            qrCodeScanUseCase.execute(
                scanResultCallback, params, viewModelScope, ioDispatcher
            )
        }
    }

    /**
     * Both outcomes hide the progress indicator first; code holds the a parameter of the scanned
     * URI.
     */
    inner class ScanResultCallback(private val code: String) : ApiCallback<QrCodeScanResponse>() {
        override fun onApiError(error: ApiError) {
            navigator?.setProgressVisibility(View.GONE)

            navigator?.showAlertWithDefaults(
                title = R.string.alert_error,
                message = ErrorMessageResolver.getErrorMessage(error).orEmpty()
            )
        }

        override fun onApiSuccess(response: QrCodeScanResponse) {
            navigator?.setProgressVisibility(View.GONE)


            response.result.apply {
                // A conversation opens only for a verified result with both a user number and bio
                // details; otherwise nothing more happens.
                if (this.verified && this.userNumber != null && this.userBioDetails != null) {

                    // The address comes from the scanned a value passed through
                    // StringUtils.addDomain, not from the response.
                    val jid = Jid.parse(StringUtils.addDomain(code))
                    var name: String? = null
                    viewModelScope.launch {
                        name = userNumber.toString()
                        navigator?.openConversation(jid)
                    }

                }
            }
        }
    }
}
