/*
 * Dialog button handler that builds a contacts intent from a name, phone numbers and emails
 * through ContactUtil.prepareContactIntent. The positive button asks for a new contact and hands
 * the intent to StartActivityForResultAction. The negative button asks to insert into or edit a
 * contact and hands the intent to StartActivityAction. If no activity can handle the intent, a
 * generic error dialog is shown.
 */
package app.ui.contactcard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.ContactsContract
import app.call.bridge.ChatUtils2
import app.call.bridge.ContactUtil
import app.call.bridge.DialogManager
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment

class ContactIntentDialogListener(
    private val contactName: String,
    private val phoneNumbers: ArrayList<String>,
    private val emailAddresses: ArrayList<String>,
    private val fragment: ViewContactCardFragment
) : DialogManager.DialogButtonListener {

    override fun onPositiveButtonClicked() {
        try {
            // ACTION_INSERT is paired with the contacts directory type, and the intent is launched
            // for a result with request code 274.
            ContactUtil.prepareContactIntent(
                contactName,
                phoneNumbers,
                emailAddresses,
                Intent.ACTION_INSERT,
                ContactsContract.Contacts.CONTENT_TYPE,
                StartActivityForResultAction(fragment)
            )
        } catch (exp: ActivityNotFoundException) {
            ChatUtils2.showGenericErrorDialog(fragment.requireContext())
        }
    }

    override fun onNegativeButtonClicked() {
        try {
            // ACTION_INSERT_OR_EDIT is paired with the single-item type, and the intent is
            // launched without expecting a result.
            ContactUtil.prepareContactIntent(
                contactName,
                phoneNumbers,
                emailAddresses,
                Intent.ACTION_INSERT_OR_EDIT,
                ContactsContract.Contacts.CONTENT_ITEM_TYPE,
                StartActivityAction(fragment)
            )
        } catch (exp: ActivityNotFoundException) {
            ChatUtils2.showGenericErrorDialog(fragment.requireContext())
        }
    }

    /**
     * Neutral clicks and dismissal need no action.
     */
    override fun onNeutralButtonClicked() {}

    override fun onDialogDismissed() {}
}
