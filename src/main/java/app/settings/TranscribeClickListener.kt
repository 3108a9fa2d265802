/*
 * Handles a tap on the transcribe control. It first needs a stored transcription language, and
 * shows a dialog that leads to settings when none is saved. After that it collects the media
 * permissions. If there are none, it opens the audio picker straight away. Otherwise it notes on
 * the fragment whether the system rationale is suppressed and asks for the permissions through
 * Dexter.
 */
package app.settings

import android.view.View
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment
import com.karumi.dexter.Dexter
import app.call.bridge.PermissionSettings
import com.app.velvilix.R

class TranscribeClickListener(private val fragment: VelvilixAiAudioTranscribeFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val sharedPrefs = fragment.preferenceManager
        val languages =
            sharedPrefs.readEncrypted("chat_transcribe_language", true)

        // An empty stored value means no language has been chosen, so the dialog's listener takes
        // over and nothing else runs.
        if (languages.isEmpty()) {
            val dialogUtils = fragment.dialogManager
            dialogUtils.showDialog(
                fragment.requireContext(),
                fragment.getString(R.string.transcribe_no_language_title),
                fragment.getString(R.string.transcribe_no_language_message),
                fragment.getString(R.string.open_language_settings),
                null,
                SettingsDialogListener(fragment)
            )
            return
        }
        val neededPermissions: MutableList<String> = ArrayList()
        neededPermissions.addAll(PermissionSettings.getMediaPermissions())
        // When there are no permissions to request, picking starts at once and Dexter is skipped.
        if (neededPermissions.isEmpty()) {
            fragment.pickAudio(true, false)
        } else {
            val activity = fragment.activity
            // permissionAsked is only updated when the fragment is attached to an activity, but
            // the permission request below runs in either case.
            if (activity != null) {
                val size = neededPermissions.size
                if (size != 1) {
                    if (size == 2) {
                        fragment.permissionAsked = !activity.shouldShowRequestPermissionRationale(
                            neededPermissions[0]
                        ) || !activity.shouldShowRequestPermissionRationale(
                            neededPermissions[1]
                        )
                        fragment.permissionAsked =
                            !activity.shouldShowRequestPermissionRationale(neededPermissions[0])
                    }
                } else {
                    fragment.permissionAsked =
                        !activity.shouldShowRequestPermissionRationale(neededPermissions[0])
                }
            }
            // Dexter checks every gathered permission and passes the outcome to a
            // PermissionsListener built on the same fragment.
            Dexter.withContext(fragment.requireContext())
                .withPermissions(neededPermissions)
                .withListener(PermissionsListener(fragment))
                .check()
        }
    }
}
