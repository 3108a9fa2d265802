/*
 * Receives the gallery picker's result. A chosen image is stored on the fragment, and its string
 * form is handed to UploadProfileImageService. The results of that service are collected in
 * uploadImageCoroutine. A cancelled pick, which gives a null uri, shows a toast instead.
 */
package app.profile.image

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.ui.settings.fragment.profile.ProfileSettingsFragment
import com.app.velvilix.util.imageUploadUtils.UploadProfileImageService
import kotlinx.coroutines.launch

/**
 * ActivityResult callback for gallery picture selection.
 */
class ProfileImageResultCallback(
    private val fragment: ProfileSettingsFragment
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        if (uri != null) {
            // The upload state is set to (false, true) before the service starts;
            // uploadImageCoroutine sets it to (true, false) when a result arrives.
            fragment.updateUploadState(false, true)
            fragment.selectedImageUri = uri
            val intent = Intent(
                fragment.context,
                UploadProfileImageService::class.java
            ).apply {
                putExtra(UploadProfileImageService.IMAGE_URI_KEY, uri.toString())
            }
            fragment.activity?.startService(intent)
        } else {
            // The toast runs in the view lifecycle's scope on the main dispatcher, so it is
            // cancelled if the view is destroyed first.
            fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.mainDispatcher) {
                fragment.showSnackbarCoroutine()
            }
        }
    }
}
