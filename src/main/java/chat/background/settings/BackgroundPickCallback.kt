/*
 * Handles the result of the image picker on the chat background screen. When an image URI comes
 * back, it tries to keep long-term read access to it. It then records in the fragment's
 * preferences that a background is set, along with the URI, and confirms with a snackbar. Nothing
 * happens if the pick is cancelled or the fragment has no context.
 */
package chat.background.settings

import android.content.Intent
import android.net.Uri
import com.app.velvilix.databinding.FragmentChatBackgroundSettingsBinding
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.chat.background.ChatBackgroundSettingsFragment
import com.google.android.material.snackbar.Snackbar
import androidx.activity.result.ActivityResultCallback

class BackgroundPickCallback(
    private val fragment: ChatBackgroundSettingsFragment,
) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        // A null URI means no image was chosen, so the preferences stay unchanged.
        if (uri != null) {
            val context = fragment.context
            if (context != null) {
                try {
                    // Persisting read access lets the URI be opened again later; a
                    // SecurityException is swallowed and the preferences are still written.
                    context.contentResolver?.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION,
                    )
                } catch (e: SecurityException) {
                    // ignore
                }
                val pm = fragment.preferenceManager
                pm.putBoolean2("is_chat_background_set", true)
                pm.putEncryptedString("chat_background_path", uri.toString(), true)
                Snackbar.make(
                    (fragment.viewDataBinding as FragmentChatBackgroundSettingsBinding).rootLayout,
                    fragment.getString(R.string.chat_background_set_successfully),
                    Snackbar.LENGTH_LONG,
                ).show()
            }
        }
    }
}
