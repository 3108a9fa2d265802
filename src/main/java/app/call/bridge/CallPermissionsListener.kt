/*
 * Handles the result of a multi-permission request for a call. Once every permission is granted,
 * it opens the outgoing call screen for the conversation's contact, passing the call type on to
 * the intent. Types 1 and 2 take the same path. If a call is already in progress, a toast is shown
 * instead. A permanent denial leads to the settings dialog.
 */
package app.call.bridge

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.util4.showStringResToast
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.continuePermissionRequest
import com.app.velvilix.conversation.main.entities.Conversation
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

internal class CallPermissionsListener(
    private val type: Int,
    private val conversation: Conversation,
    private val context: Context,
    private val activity: FragmentActivity,
    private val source:String
) :
    MultiplePermissionsListener {
    /**
     * The request goes on through the shared helper, so no custom rationale is shown here.
     */
    override fun onPermissionRationaleShouldBeShown(
        list: MutableList<PermissionRequest>,
        permissionToken: PermissionToken
    ) {
        continuePermissionRequest(list, permissionToken)
    }

    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
        // A partial grant with nothing permanently denied does nothing, and no call starts.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            if (type == 1) {
                // Checking the app-wide call state keeps a second call from starting over an
                // ongoing one.
                if (!VelvilixApp.instance.isCallInProgress()) {
                    val contact = conversation.contact
                    // A conversation without a contact starts nothing.
                    if (contact != null) {
                        // The bare JID leaves out any resource part, so the call targets the
                        // account rather than one client session.
                        val intent = CallUtils.createOutgoingCallIntent(
                            context,
                            contact.jid?.asBareJid().toString(),
                            contact.displayName, 1, source
                        )
                        activity.startActivity(intent)
                    }
                } else {
                    Toast.makeText(
                        activity,
                        context.resources.getString(R.string.ended_call_description),
                        Toast.LENGTH_SHORT
                    ).apply {
                        // Centers the toast on screen before it appears.
                        this.setGravity(Gravity.CENTER, 0, 0)
                        this.show()
                    }.show()
                }
            } else if (type == 2) {
                if (!VelvilixApp.instance.isCallInProgress()) {
                    val contact = conversation.contact
                    if (contact != null) {
                        val intent = CallUtils.createOutgoingCallIntent(
                            context,
                            contact.jid.asBareJid().toString(),
                            contact.displayName, 2, source
                        )

                        activity.startActivity(intent)
                    }
                } else {
                    activity.showStringResToast(R.string.ended_call_description)
                }
            }
        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            // Passing null means no extra button callbacks run after the dialog's own actions.
            PermissionSettings.showPermanentDenialDialog(activity, null)
        }
    }
}
