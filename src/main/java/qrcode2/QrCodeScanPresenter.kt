/*
 * Backs a QR scanning screen. loadContactInfo sends a scanned user id and timestamp to a lookup
 * use case, and ContactLookupCallback handles the reply: it either opens the chat with an existing
 * contact or builds a pending Contact from the reply's XML profile items. That pending contact and
 * lastScannedId are later written by saveContactAndPhone, which loadContactFromCursor calls after
 * reading a display name from a phone-contacts cursor. All screen output goes through navigator,
 * and preferenceManager must be assigned before anything is saved.
 */
package qrcode2

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.call.SecureSettings
import app.call.bridge.ErrorMessageResolver
import app.contactsync.ContactItem
import app.qrscan.DecodeQrCodeUseCase
import app.qrscan.ScanQrCodeUseCase
import app.transfer.AppTransferMetaData
import app.util4.ignoreStringCompanion
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.encryption.AESGCMEncryption
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.utils.StringUtils
import com.app.velvilix.conversation.main.xml.XmlElementReader
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import qrcode.QRCodeWebResponse
import qrcode3.QrCodeScanRequest
import qrcode3.QrCodeScanResponse
import app.api.ApiError
import app.api.ApiCallback
import com.app.velvilix.R
import com.app.velvilix.conversation.main.xmpp.Jid
import java.io.ByteArrayInputStream
import java.nio.charset.Charset

@Instrumented
class QrCodeScanPresenter(val qrCodeScanUseCase: DecodeQrCodeUseCase,
                          val contactInfoUseCase: ScanQrCodeUseCase?, val aesgcmEncryption :AESGCMEncryption, val gson: Gson) : BaseViewModel<ScannerView>() {

    var loading = false
    /**
     * Compared with the scanned userNumber. When they match, only a message is shown and no
     * contact is built. A null value never matches a non-null number.
     */
    var ownAccountId: String? = null
    /**
     * Read only when a lookup succeeds. It is passed through StringUtils.addDomain and Jid.of to
     * check for an existing phone number.
     */
    var jid : String?=null
    /**
     * The pending contact built from the last verified scan. loadContactFromCursor fills in its
     * names and saveContactAndPhone stores it.
     */
    var contact: Contact? = null
    var contactUri: Uri? = null

    init {
        String.ignoreStringCompanion()
    }

    /**
     * Empty until a scan produces a contact. saveContactAndPhone stores this value as the phone
     * number.
     */
    var lastScannedId: String = ""
    /** The number last looked up in the phone's contacts after adding a contact. */
    var queriedPhoneNumber: String? = null
    /** Set while a scan result is being handled; the camera restarts only when it is null. */
    var pendingResult: String? = null
    /** Whether this scan reads another phone's migration code (argument isScanningMigrationQRCode). */
    var isMigrationScan = false
    /** The gallery image picked to read a QR code from. */
    var imageUri: Uri? = null
    val resultLiveData = MutableLiveData<AppTransferMetaData>()
    val results: LiveData<AppTransferMetaData> = resultLiveData
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     * saveContactAndPhone reads it to get the mobile from the token.
     */
    lateinit var preferenceManager: SecureSettings

    /**
     * Returns null for a null cursor. Otherwise it reads the first row, names the pending contact
     * and saves it. It returns the conversation only when both database writes succeed.
     */
    suspend fun loadContactFromCursor(cursor : Cursor?) = cursor?.let {cursor->
            cursor.moveToFirst()
            // Any failure gives an empty name rather than an exception, including a missing column
            // or an empty cursor where moveToFirst leaves no row.
            val displayName = kotlin.runCatching {
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        ContactsContract.Contacts.DISPLAY_NAME
                    )
                )
            }.getOrNull().orEmpty()

            contact?.let { contact ->
                contact.localName = displayName
                // systemName takes the contact's phone number, not the display name. accountUuid
                // is empty when there is no current account.
                contact.systemName = contact.phoneNumber
                contact.accountUuid = AccountUtils.getAccountOrNull()?.uuid.orEmpty()
            }
            // The cursor is not used after this, so it is closed before the suspend database work.
            cursor.close()
            if (saveContactAndPhone()) {
                // Null when the service reference is null.
                XmppConnectionService.xmppConnectionServiceRef?.findAndGetConversation(contact?.jid)
            } else null
        }

    /**
     * Both writes are always attempted. The result is true only when neither returns -1; for
     * example, 5 and -1 give false, and the contact row stays written.
     */
    suspend fun saveContactAndPhone(): Boolean {
        val resultContact = ContactsDataBaseManager.addContact(contact)
        val contacts = arrayListOf(
            ContactItem(
                name = contact?.localName.orEmpty(),
                phoneNumber = lastScannedId,
                jId = contact?.jid.toString()
            )
        )

        // The single phone row links the scanned number (lastScannedId) to the contact's jid.
        val resultPhone = PhoneContactsDataBaseManager.insertPhoneContacts(
            contacts, preferenceManager.getMobileFromToken()
        )

        if (resultContact != -1L && resultPhone != -1L) {
            return true
        }
        return false
    }

    /**
     * Reads the QR code in the picked gallery image ([imageUri]); the screen gets its text.
     */
    suspend fun decodeQrCode() {
        // The arguments take the current imageUri, both dispatchers and navigator.
        DecodeQrCoroutine(DecodeQrArgs(imageUri, ioDispatcher, mainDispatcher, navigator)).run()
    }

    fun loadContactInfo(userId: String, timeStamp: String) {
        // Progress is shown here and hidden by ContactLookupCallback on both success and error.
        navigator?.setProgressVisibility(View.VISIBLE)

        val callback = ContactLookupCallback()
        qrCodeScanUseCase.execute(
            callback, DecodeQrCodeUseCase.Params(QrCodeScanRequest(userId, timeStamp)), viewModelScope, ioDispatcher
        )
    }

    /**
     * Hides progress, then shows the web response when its status is true. Otherwise it ends the
     * scan.
     */
    inner class ProfileFetchCallback : ApiCallback<QRCodeWebResponse>() {

        override fun onApiSuccess(response: QRCodeWebResponse) {
            navigator?.setProgressVisibility(View.GONE)
            if(response.status)
            navigator?.showScanResult(response)
            else{navigator?.finishScan()}
        }

        override fun onApiError(error: ApiError) {

            // UI work is moved onto mainDispatcher, so the view is touched there whichever thread
            // delivers the error. The message is empty when none is resolved.
            viewModelScope.launch {
                withContext(mainDispatcher) {
                    navigator?.setProgressVisibility(View.GONE)
                    navigator?.showAlertWithDefaults(
                        R.string.velvilix_error,
                        message = ErrorMessageResolver.getErrorMessage(
                            error
                        ).orEmpty()
                    )
                }
            }
        }
    }

    inner class ContactLookupCallback : ApiCallback<QrCodeScanResponse>() {
        override fun onApiSuccess(response: QrCodeScanResponse) {
            navigator?.setProgressVisibility(View.GONE)
            val contactResult = response.result
            // A reply must be verified, carry a number and have at least one bio detail. Any other
            // reply ends the scan.
            if (contactResult.verified && contactResult.userNumber != null &&
                    !contactResult.userBioDetails.isNullOrEmpty()){
                    var contact: String? =null
                    viewModelScope.launch {
                        // This runs in viewModelScope. It looks up the presenter's own jid field,
                        // not the scanned jid.
                        contact = PhoneContactsDataBaseManager.getPhoneNumberForJid(
                            jid?.let { Jid.of(StringUtils.addDomain(it)) }.toString(),
                            phoneNumberForUi = false
                        )
                        // A found phone number means a known contact, so no Contact is built and
                        // lastScannedId is left unchanged.
                        if (contact != null) {
                            // Already a known contact: open the chat directly
                            contactResult.userBioDetails?.get(0)?.jid?.let {
                                navigator?.onConversationSelected(Jid.of(it))
                            }
                        } else if (!contactResult.userBioDetails.isNullOrEmpty()) {
                            // A match with our own account number only shows the number.
                            if(!ownAccountId.equals(contactResult.userNumber)) {
                                this@QrCodeScanPresenter.contact = contactResult.userBioDetails?.get(0)?.jid?.let {
                                    // Only the first bio detail is used. Without a jid, the
                                    // contact is cleared.
                                    Contact(Jid.of(it))
                                }

                                val scannedContact = this@QrCodeScanPresenter.contact
                                if (scannedContact != null) {
                                    val bioDetails = contactResult.userBioDetails
                                    if (!bioDetails.isNullOrEmpty()) {
                                        val xmlItems = bioDetails[0].xmlItems
                                        if (xmlItems != null) {
                                            // Each item is an XML snippet; its namespace tells which profile field it holds
                                            for (item in xmlItems) {
                                                // Items are encoded with the platform default
                                                // charset before parsing.
                                                val charset = Charset.defaultCharset()
                                                val bytes = item.toByteArray(charset)
                                                // The field is in the first child of the parsed
                                                // root; an item without one is skipped. Unknown
                                                // namespaces are ignored, and a later item with the
                                                // same namespace overwrites an earlier one.
                                                val element = XmlElementReader.read(ByteArrayInputStream(bytes))
                                                    .children.firstOrNull() ?: continue
                                                // For example, an item whose first child is a
                                                // nick-namespace element holding "Ann" sets
                                                // localName to "Ann". Each namespace fills exactly
                                                // one field.
                                                when (element.namespace) {
                                                    "urn:xmpp:image-url" -> scannedContact.profilePhoto = element.content
                                                    "urn:xmpp:status" -> scannedContact.bioStatus = element.content
                                                    "http://jabber.org/protocol/nick" -> scannedContact.localName = element.content
                                                }
                                            }
                                        }

                                        // Set only once a contact is built, so a later save pairs
                                        // this number with that contact.
                                        lastScannedId = contactResult.userNumber.orEmpty()
                                        navigator?.showMessage(contactResult.userNumber.orEmpty())
                                    }
                                }
                            }
                            else navigator?.showMessage(contactResult.userNumber.orEmpty())
                        }
                    }
            }
            else navigator?.finishScan()
        }

        /**
         * Same handling as the profile error: progress is hidden and a default alert shows the
         * resolved message, empty if none.
         */
        override fun onApiError(error: ApiError) {

            viewModelScope.launch {
                withContext(mainDispatcher) {
                    navigator?.setProgressVisibility(View.GONE)
                    navigator?.showAlertWithDefaults(
                        R.string.velvilix_error,
                        message = ErrorMessageResolver.getErrorMessage(error).orEmpty()
                    )
                }
            }
        }
    }
}
