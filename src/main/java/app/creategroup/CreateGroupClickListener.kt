package app.creategroup

import android.view.View
import android.widget.Toast
import app.call.bridge.FeatureFlags
import app.keyboard.FeedbackPrompter
import app.ui.binding.EditorScreenBinding
import app.util4.showStringResToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.createMucLightConference
import com.app.velvilix.ui.groups.fragments.creategroup.CreateGroupFragment
import com.google.android.material.snackbar.Snackbar

/**
 * Create group click listener
 */
class CreateGroupClickListener(private val fragment: CreateGroupFragment) :
    View.OnClickListener {

    /**
     * The button is disabled first to block repeat taps. It is re-enabled on the feature-flag,
     * empty-name and no-participant failures.
     */
    override fun onClick(v: View) {
        // Disable the button
        v.isEnabled = false

        FeedbackPrompter.hideKeyboard(fragment)

        // Stop with a message when the check fails
        if (!FeatureFlags.isEnabled()) {
            val toast = Toast.makeText(
                fragment.activity,
                fragment.activity?.resources?.getString(R.string.xheadlines_enabled_failure_label),
                Toast.LENGTH_SHORT
            )
            toast.show()
            // Enable the button again as the check failed
            v.isEnabled = true
            return
        }

        // The second input holds the subject and the first holds the description.
        val subjectTextView = (fragment.viewDataBinding as EditorScreenBinding).secondTextInput

        // Trimmed, so input made only of whitespace counts as blank below.
        val subject: String = subjectTextView.text.toString().trim().toString()

        val messageKeyTextField1 = (fragment.viewDataBinding as EditorScreenBinding).firstTextInput

        val description: String = messageKeyTextField1.text.toString().trim().toString()

        if (subject.isBlank()) {
            val message = fragment.getString(R.string.group_name_empty)

            val viewBinding = fragment.viewDataBinding as EditorScreenBinding?

            viewBinding?.let {
                Snackbar.make(it.root, message, Snackbar.LENGTH_SHORT)
                    .show()
            }
            // Enable the button again as validation failed
            v.isEnabled = true
            return
        }
        // No participants selected (the picker's picks, less those taken out on this screen)
        if (fragment.viewModel.contacts.size == 0) {
            fragment.activity?.let {
                it.showStringResToast(
                    R.string.group_without_participants
                )
            }
            // Enable the button again as validation failed
            v.isEnabled = true
            return
        }

        // When there is no service reference, no group is created and no message is shown.
        val xmppConnectionService = XmppConnectionService.xmppConnectionServiceRef

        // Only the first account is used.
        val account: Account? = xmppConnectionService?.accounts?.get(0)

        if (account != null && fragment.viewModel.contacts.size > 0) {
            val jids = fragment.jids
            // jids belongs to the fragment and is reused across clicks, so it is cleared before
            // refilling. Contacts without a jIdObject are skipped.
            jids.clear()
            for (contact: app.contactsync.ContactItem in fragment.viewModel.contacts) {
                contact.jIdObject?.let {
                    jids.add(it)
                }
            }

            // The success toast shows only when the request call returns true.
            if (createMucLightConference(account, subject, description, jids, fragment.mucOption)) {
                fragment.activity?.let {
                    it.showStringResToast(
                        R.string.creation_request_sent
                    )
                }
            }
        }
    }
}
