package app.call.bridge

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.app.velvilix.conversation.main.xmpp.Jid

/**
 * The contact's dialog that ContactUtil.openContactDialog shows (after the pin lock of a hidden
 * chat): the contact's address and the name it is shown with travel as arguments. How the dialog
 * is built is not in the tree, so onCreateDialog is native like the tree's other screen bodies.
 */
class ContactDialogFragment : DialogFragment() {

    external override fun onCreateDialog(savedInstanceState: Bundle?): Dialog

    companion object {
        const val TAG = "ContactDialogFragment"

        @JvmStatic
        fun newInstance(jid: Jid?, nameEntity: String?): ContactDialogFragment =
            ContactDialogFragment().apply {
                arguments = bundleOf("jid" to jid?.toString(), "nameEntity" to nameEntity)
            }
    }
}
