package app.contacts.fragment

import android.Manifest
import app.call.bridge.ContactsPermissionListener
import app.call.bridge.DialogManager
import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment
import com.karumi.dexter.Dexter

class ContactsPermissionDialogListener(private val fragment: IndependentContactsFragment) :
    DialogManager.DialogButtonListener {
    /**
     * Asks for both read and write contacts permissions together; requireActivity throws if the
     * fragment is detached by the time the button is pressed.
     */
    override fun onPositiveButtonClicked() {
        // Request the permission using Dexter library
        Dexter.withContext(fragment.requireActivity())
            .withPermissions(
                listOf(
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.READ_CONTACTS
                )
            )
            .withListener(
                ContactsPermissionListener(
                    fragment.requireActivity()
                )
            )
            .check()
    }

    override fun onNeutralButtonClicked() {
        // No implementation for the neutral button
    }

    override fun onNegativeButtonClicked() {
        // No implementation for the negative button
    }

    override fun onDialogDismissed() {
        // No implementation when the dialog is dismissed
    }
}
