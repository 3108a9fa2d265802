/*
 * Dexter listener for the transcription screen's permission request: it answers every rationale
 * prompt by continuing the request, then passes the outcome to the fragment's pickAudio as two
 * flags.
 */
package app.settings

import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.VelvilixAiAudioTranscribeFragment
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionsListener(

    private val fragment: VelvilixAiAudioTranscribeFragment

):MultiplePermissionsListener{

    override fun onPermissionRationaleShouldBeShown(

        list: MutableList<PermissionRequest>,
        permissionToken: PermissionToken

    ) {

        // No rationale is shown.
        permissionToken.continuePermissionRequest()

    }

    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {

        val granted = multiplePermissionsReport.areAllPermissionsGranted()

        val denied =multiplePermissionsReport.isAnyPermissionPermanentlyDenied

        // granted is true only when every requested permission was granted, and denied is true
        // when any one was permanently denied.
        fragment.pickAudio(granted, denied)

    }
}
