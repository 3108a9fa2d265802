/*
 * Handles the image picked for the edit-profile screen. With a URI, it stores the URI on the view
 * model, shows the loading view and starts the upload service with that URI as a string extra.
 * With null, it posts a failure toast on the main dispatcher in the view lifecycle scope.
 */
package editprofile

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.call.bridge.FeatureFlags
import com.app.velvilix.databinding.FragmentEditProfileBinding
import app.util4.showStringResToast
import app.util4.showView
import com.app.velvilix.R
import com.app.velvilix.ui.registration.fragments.editprof.EditProfileFragment
import com.app.velvilix.util.imageUploadUtils.UploadProfileImageService
import kotlinx.coroutines.launch

class EditProfileImageCallback(
    val fragment: EditProfileFragment,
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        if (uri != null) {
            // The success toast appears before any upload result exists, and only while the flag
            // is off.
            if (!FeatureFlags.isEnabled()) {
                fragment.activity?.showStringResToast(R.string.successfully_imaged_uploaded)
            }
            fragment.profileViewModel.photoUri = uri
            // Show Loading
            (fragment.viewDataBinding as FragmentEditProfileBinding).loadingView.showView()
            // Upload Photo
            val intent = Intent(fragment.context, UploadProfileImageService::class.java)
            // The extra is read from profileViewModel.photoUri, so the assignment above must come
            // first or the previous URI would be sent.
            intent.putExtra(
                UploadProfileImageService.IMAGE_URI_KEY,
                fragment.profileViewModel.photoUri.toString()
            )
            fragment.activity?.startService(intent)
        } else {
            fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.mainDispatcher) {
                fragment.activity?.showStringResToast(R.string.failed_imaged_uploaded)
            }
        }
    }
}
