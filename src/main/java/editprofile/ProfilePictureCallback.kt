/*
 * Serves two roles depending on what host is. As the camera result callback, it expects an
 * EditProfileFragment and either sends the capture saved at FileUtilsKt.outputUri to cropping or
 * posts a failure toast. As an IME commit-content listener, it expects an AppCompatEditText and
 * hands the keyboard's content to it. Each path casts host to the type it needs, so a host of the
 * wrong type throws ClassCastException.
 */
package editprofile

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.lifecycleScope
import app.util4.showStringResToast
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.FileUtilsKt
import com.app.velvilix.ui.registration.fragments.editprof.EditProfileFragment
import kotlinx.coroutines.launch

class ProfilePictureCallback(val host: Any) : ActivityResultCallback<Boolean>,
    InputConnectionCompat.OnCommitContentListener {
    override fun onActivityResult(isPictureTaken: Boolean) {
        if (isPictureTaken) {
            (host as EditProfileFragment).startImageCrop(FileUtilsKt.outputUri)
        } else {
            (host as EditProfileFragment).viewLifecycleOwner.lifecycleScope.launch((host as EditProfileFragment).mainDispatcher) {
                (host as EditProfileFragment).activity?.showStringResToast(R.string.failed_imaged_uploaded)
            }
        }
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        var opts: Bundle? = opts
        // From API 25, when the IME grants read access, the permission must be requested before
        // the URI is readable; a failure returns false so the IME knows nothing was inserted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 &&
            (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0
        ) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    TAG,
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false // return without sending
            }
            // The platform object goes into a copy of the bundle under the androidx extra key,
            // leaving the caller's bundle untouched and letting receivers reach the original
            // content info.
            val unwrappedInputContentInfo = inputContentInfo.unwrap() as Parcelable?
            if (opts == null) {
                opts = Bundle()
            } else {
                opts = Bundle(opts) // Make a copy so we don't modify the original bundle
            }
            opts.putParcelable(INPUT_CONTENT_INFO, unwrappedInputContentInfo)
        }

        // Build a ContentInfoCompat from the InputContentInfoCompat
        val description = inputContentInfo.description
        val linkUri = inputContentInfo.linkUri
        // The content URI becomes a single-item clip marked as coming from the input method, with
        // the link URI and extras attached.
        val clip = ClipData(description, ClipData.Item(inputContentInfo.contentUri))
        val builder = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.setLinkUri(linkUri)
        builder.setExtras(opts)
        // performReceiveContent returns whatever was not consumed, so true only when the edit text
        // took all of it.
        return ViewCompat.performReceiveContent(
            host as AppCompatEditText,
            builder.build()
        ) == null
    }

    companion object {
        private const val TAG = "InputConnectionCompat"

        private const val INPUT_CONTENT_INFO = "androidx.core.view.extra.INPUT_CONTENT_INFO"
    }
}
