package app.contactsync

import android.content.ContentValues
import app.contacts.model.ContactItemType
import app.util4.empty
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * As a data class, equals, hashCode, copy and toString cover only constructor properties. The body
 * fields below are dropped by copy() and ignored when comparing.
 */
data class ContactItem(
        var name: String,
        val phoneNumber: String,
        var jId: String? = String.empty(),
        val profileImage: String = String.empty(),
        var jIdObject: Jid? = null,
        val account: Account? = null,
        val updatedInPhoneBook: Boolean = false,
        var selected: Boolean = false,
        val contactPhoneBookUpdateTimeStamp: String = String.empty(),
        val isValidContactForSync: Boolean = true,
        val conversationStatus: Int = 0,
        val isTypeGroup: Boolean = false,
        var isAlreadyGroupMember: Boolean = false,
        val isHidden: Boolean = false,
        var isAdminOnly: Boolean = false,
        var isCreatorOnly: Boolean = false,
        var isPermanentContact: Boolean = false,
        val resynced: Boolean = true,
        var isJitsiGroupCallMember: Boolean = false,
        val isBroadcastMessage: Boolean = false
) {

    /**
     * These flags are not constructor properties, so two items differing only here are equal.
     */
    var isDirty: Boolean = false
    var isPending: Boolean = false
    // Set by the conversation list loader for channels (conversation mode 2)
    var isChannel: Boolean = false
    // Stored as the ordinal of ContactItemType
    var contactType: Int = ContactItemType.VELVILIX_CONTACT.ordinal
    var extraInfo: String = ""

    init {
        extraInfo = String.empty()
    }

    /**
     * Only these seven fields are written. jId may be null, and a null value is put as-is.
     */
    fun toContentValues(): ContentValues {
        val cv = ContentValues()
        cv.put("name", name)
        cv.put("number", phoneNumber)
        // Stores 1 when isValidContactForSync is false, and 0 otherwise.
        cv.put("synced", if (!isValidContactForSync) 1 else 0)
        cv.put("resynced", if (!receiveContactsForReSync) 1 else 0)
        cv.put("j_id", jId)
        cv.put("profile_image", profileImage)
        // Put as a Boolean, unlike the 1/0 integers above.
        cv.put("permanent_contact", isPermanentContact)
        return cv
    }

    companion object {
        /**
         * The server's contact-sync config asks for the contacts to be sent again (set by ChatUtils2 from
         * contactSyncConfig.receiveContactsForReSync); rows written meanwhile are stored as not yet resynced.
         */
        @JvmStatic
        var receiveContactsForReSync: Boolean = false
    }
}
