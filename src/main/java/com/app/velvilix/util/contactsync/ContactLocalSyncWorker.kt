/*
 * Mirrors the device phone book into the local contact database as a WorkManager coroutine job.
 * Each run reads every phone-data row and normalizes its number against the country code from the
 * input data. It then flags stored contacts that are gone from the phone book, passes stored
 * contacts whose name changed to the update call, and inserts the list deduplicated by number. The
 * time under contact_sync_timestamp in SecureSettings drives the change check and is rewritten at
 * the end of each run, so the next run only sees edits made after it.
 */
package com.app.velvilix.util.contactsync

import android.content.Context
import android.database.Cursor
import android.content.Intent
import android.provider.ContactsContract
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.call.bridge.ServiceUtil
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.persistance.GenericTypeDataDataBaseManager
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import contact.GenericTypeData
import app.contactsync.ContactItem
import app.contactsync.ContactTimeStampComparator
import app.contactsync.ContactTimeStampOrderComparator
import app.log.Logger2
import app.call.SecureSettings
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName

class ContactLocalSyncWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    /**
     * Prefixed to local numbers during normalization; replaced in init by the user_country_code
     * input, or "" when that input is absent.
     */
    private var countryCode = String.ignoreStringCompanion()
    /**
     * A stored value of 0 switches off the per-contact updated check in doWork, so no contact is
     * treated as edited.
     */
    private var lastSyncTimestamp: Long = 0
    private val phoneBookUpdated: Boolean
    private val preferences: SecureSettings = SecureSettings(applicationContext)
    /**
     * Cache of the database contacts, filled by loadContacts and shared by the deletion and update
     * steps of one run.
     */
    private var contacts = arrayListOf<ContactItem>()

    init {
        lastSyncTimestamp =
            preferences.getLong2("contact_sync_timestamp")
        countryCode = inputData.getString("user_country_code") ?: ""
        // Read phone_book_updated
        phoneBookUpdated = (inputData.keyValueMap["phone_book_updated"] as? Boolean) ?: false
    }

    /**
     * Always returns success; rows that fail parsing are skipped rather than failing the work.
     */
    override suspend fun doWork(): Result {
        val phoneContacts = arrayListOf<ContactItem>()
        applicationContext.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
        )?.use {
            // Each cursor row is one phone number, so a person with two numbers yields two
            // ContactItems.
            while (it.moveToNext()) {
                var isValid = false
                val hasPhoneNumberIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)
                // Rows marked "0", and rows whose cursor lacks the column, are dropped before the
                // number is read.
                if (hasPhoneNumberIndex != -1) {
                    if(it.getString(hasPhoneNumberIndex) == "0") {
                        continue
                    }
                } else {
                    Logger2.log(simpleTagName, "Column HAS_PHONE_NUMBER is missing.")
                    continue
                }
                var phoneNumber = it.getString(
                    it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                )
                // With countryCode "+91", "0 98765-43210" loses its dash, matches, is stripped to
                // "09876543210", and its leading 0 becomes "+919876543210"; "0044 20" becomes
                // "+4420", and "98765" becomes "+9198765".
                if("^[\\+\\d]?(?:[\\d\\s]*)$".toRegex().matches(phoneNumber.replace("-", String.ignoreStringCompanion()))) {
                    phoneNumber = phoneNumber.replace(Regex("[^+0-9]"), "")
                    if (phoneNumber.startsWith("00")) {
                        phoneNumber = phoneNumber.replaceFirst("00", "+")
                    } else if (phoneNumber.startsWith("0")) {
                        phoneNumber = phoneNumber.replaceFirst("0", countryCode)
                    } else if (!phoneNumber.startsWith("+")) {
                        phoneNumber = countryCode + phoneNumber
                    }
                    isValid = true
                } else if(phoneNumber.contains("[^(),+-;\\/N.*# ]".toRegex())) {
                    continue
                }
                try {
                    var updatedInPhoneBook = false

                    // True only when the row's last-update time parses and is later than the
                    // previous sync, e.g. last sync 1000 and row 1500 gives true.
                    if (lastSyncTimestamp != 0L) {
                        // A null or non-numeric timestamp leaves the contact flagged as not
                        // updated.
                        updatedInPhoneBook =
                            it.getString(it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP))
                                ?.toLongOrNull()?.let { ts -> lastSyncTimestamp < ts } ?: false
                    }
                    val name = it.getString(
                        it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                    )

                    // Stored as text exactly as the provider returns it; readLastUpdated never
                    // throws.
                    val contactLastUpdated = readLastUpdated(it,phoneNumber)

                    phoneContacts.add(
                        ContactItem(
                            name = name,
                            phoneNumber = phoneNumber,
                            updatedInPhoneBook = updatedInPhoneBook,
                            contactPhoneBookUpdateTimeStamp = contactLastUpdated,
                            isValidContactForSync = isValid
                        )
                    )
                } catch (e: IllegalStateException) {
                    // Any row that throws IllegalStateException is left out of phoneContacts.
                    Logger2.log(simpleTagName, "Contact is in SIM")
                }
            }
        }

        //execute this the first sync and when phoneBook update detected
        if(phoneBookUpdated){
            processDeletedContacts(phoneContacts)
        } else {
            // Without the input flag, a count mismatch between phone rows and stored contacts is
            // the only deletion trigger.
            if (phoneContacts.size != PhoneContactsDataBaseManager.getDBContactCount()) {
                processDeletedContacts(phoneContacts)
            }
        }

        val contactsUpdatedList =
            phoneContacts.filter { it.updatedInPhoneBook } as ArrayList<ContactItem>
        if (contactsUpdatedList.isNotEmpty()) {
            val phoneContactsToUpdateList = mutableListOf<ContactItem>()

            // The cached list may predate deletions marked just above, so it can still contain
            // those rows.
            val getPhoneContactsFromDatabase = loadContacts()
            val getPhoneContactsFromDatabaseMap =
                getPhoneContactsFromDatabase.associateBy { it.phoneNumber }

            // Sort by timestamp
            val sortedContactsUpdatedList =
                contactsUpdatedList.sortedWith(ContactTimeStampComparator())

            // Remove duplicates by phoneNumber, keeping the first one after sorting
            val uniqueContactsUpdatedList = sortedContactsUpdatedList
                .distinctBy { it.phoneNumber }

            // associateBy keeps the last stored contact for a repeated number, so that contact's
            // jId and name are the ones compared.
            uniqueContactsUpdatedList.forEach { phoneContactToUpdate ->
                if (getPhoneContactsFromDatabaseMap.containsKey(phoneContactToUpdate.phoneNumber)) {
                    val contactsFromDB =
                        getPhoneContactsFromDatabaseMap[phoneContactToUpdate.phoneNumber]
                    // The jId is copied so the update call can address the stored contact; a null
                    // stored jId becomes "".
                    phoneContactToUpdate.jId = contactsFromDB?.jId ?: ""
                    // Only a name change counts: a contact with a newer timestamp but the same
                    // name is not updated.
                    if (getPhoneContactsFromDatabaseMap[phoneContactToUpdate.phoneNumber]?.name != phoneContactToUpdate.name) {
                        phoneContactsToUpdateList.add(phoneContactToUpdate)
                    }
                }
            }

            if (phoneContactsToUpdateList.isNotEmpty()) {
                PhoneContactsDataBaseManager.updatePhoneContacts(
                    phoneContactsToUpdateList,
                    preferences.isFlagSet("permanent_contact_active")
                )
            }
        }
        // Every parsed row is offered for insert, not only changed ones; distinctBy keeps the
        // first per number in this comparator's order.
        val orderedFilteredPhoneContactsToInsert =
            phoneContacts.sortedWith(ContactTimeStampOrderComparator())

        val orderedUniqueContactsInsertList = orderedFilteredPhoneContactsToInsert
            .distinctBy { it.phoneNumber }
        val mobileWithoutCountryCode: String =
            preferences.getMobileFromToken()
        PhoneContactsDataBaseManager.insertPhoneContacts(
            orderedUniqueContactsInsertList,
            mobileWithoutCountryCode
        )
        //Here we store last sync time.
        lastSyncTimestamp = System.currentTimeMillis()
        // Written after the insert, so a run that throws before this point leaves the old time and
        // the next run re-checks the same edits.
        preferences.putLong2(
            lastSyncTimestamp,
            "contact_sync_timestamp"
        )

        return Result.success()
    }

    /**
     * Only a non-empty list is cached; an empty database result is fetched again on every call.
     */
    private suspend fun loadContacts() : ArrayList<ContactItem> {
        if(contacts.isEmpty()) {
            contacts =
                PhoneContactsDataBaseManager.getPhoneContactList(null, false)
                        as ArrayList<ContactItem>
        }
        return contacts
    }

    /**
     * Returns the timestamp text, or the ignoreStringCompanion value when the column is null,
     * missing or unreadable.
     */
    private fun readLastUpdated(it: Cursor,phoneNumber: String): String {
        try {
            val columnIndex =
                it.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.CONTACT_LAST_UPDATED_TIMESTAMP)

            if (!it.isNull(columnIndex)) {
                return it.getString(columnIndex)
            } else {
                Logger2.log(
                    simpleTagName,
                    "Time stamp is null for this number $phoneNumber"
                )
                return String.ignoreStringCompanion()
            }
        } catch (e: IllegalArgumentException) {
            Logger2.log(
                simpleTagName,
                "Column for timestamp not found for this number $phoneNumber: ${e.localizedMessage}"
            )
            return String.ignoreStringCompanion()
        } catch (e: Exception) {
            Logger2.log(
                simpleTagName,
                "Unexpected error fetching timestamp for this number $phoneNumber: ${e.localizedMessage}"
            )
            return String.ignoreStringCompanion()
        }
    }


    /**
     * Marks stored contacts absent from the phone book as deleted, then notifies the server side
     * and clears the phone_book_updated preference.
     */
    private suspend fun processDeletedContacts(phoneContacts: ArrayList<ContactItem>) {
        val deletedContactsList = mutableListOf<ContactItem>()
        // Keyed by the normalized number, so stored contacts match phone rows only when
        // normalization gives the same string.
        val phoneMap = phoneContacts.associateBy { it.phoneNumber }

        val dbContacts = loadContacts()
        for (dbContact in dbContacts) {
            // Permanent contacts are never treated as deleted, even when missing from the phone
            // book.
            if (!phoneMap.containsKey(dbContact.phoneNumber) && !dbContact.isPermanentContact) {
                deletedContactsList.add(dbContact)
            }
        }

        // The preference is cleared on this path too, so both exits leave phone_book_updated
        // false.
        if (deletedContactsList.isEmpty()) {
            preferences.putBoolean2("phone_book_updated", false)
            return
        }
        // Marking happens first because ContactReSyncService reads the marked rows, sends them in
        // batches and deletes each batch once the server answers.
        PhoneContactsDataBaseManager.markPhoneContactsAsDeleted(deletedContactsList)
        startDeletedService()
        //call sendOfflineEventAction for deactivate contact from offline mode
        val isWeb = preferences.isFlagSet("login_web_device")
        for (contactItem in deletedContactsList) {
            val jId = contactItem.jId
            // Contacts without a jId are skipped; when no XMPP service instance exists, the safe
            // call sends nothing.
            if (!jId.isNullOrBlank()) {
                XmppConnectionService.xmppConnectionServiceRef?.sendOfflineEventActionForAddUpdateOrDeleteContact(
                    String.ignoreStringCompanion(),
                    "",
                    jId,
                    true,
                    isWeb
                )
            }
        }

        if(preferences.isFlagSet("permanent_contact_active")) {
            val phoneNumberList: List<String> = deletedContactsList.map { it.phoneNumber }
            val listString = phoneNumberList.filter { it.isNotBlank() }.joinToString(",")

            if (listString.isNotEmpty()) {
                // One record holds all deleted numbers comma-joined, keyed by the first deleted
                // contact's name followed by its number.
                val genericKey = deletedContactsList[0].name + deletedContactsList[0].phoneNumber
                val genericTypeData = GenericTypeData(genericKey, listString)
                genericTypeData.key = genericKey
                genericTypeData.value = listString
                GenericTypeDataDataBaseManager.addGenericTypeData(genericTypeData)
            }
        }
        preferences.putBoolean2("phone_book_updated", false)
    }

    /**
     * Starts ContactReSyncService with action_delete_contacts; any failure to start is only
     * printed.
     */
    private fun startDeletedService() {
        try {
            val findContactService =
                Intent(applicationContext, ContactReSyncService::class.java)
            findContactService.action = "action_delete_contacts"
            // Check if the app is in the background
            if (ServiceUtil.isAppInBackground(VelvilixApp.appContext())) {
                ServiceUtil.scheduleServiceRestart(findContactService)
            } else {
                applicationContext.startService(findContactService)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
