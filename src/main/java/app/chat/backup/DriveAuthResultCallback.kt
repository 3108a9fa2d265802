package app.chat.backup

import app.sticker.data.StickerActionFunction
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.velvilix.ui.settings.fragment.chat.backup.BaseBackupFragment
import com.google.android.gms.auth.api.identity.Identity

/**
 * Handles the result of the account selection activity.
 * For the selected account it requests the Google Drive authorization of the fragment.
 *
 * @param fragment The fragment that started the account selection.
 */
class DriveAuthResultCallback(private val fragment: BaseBackupFragment<*>) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val result = (result as ActivityResult)
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    // A missing account name or type becomes an empty string, so an Account is
                    // still built from whatever the picker returned.
                    val email = bundle.getString(AccountManager.KEY_ACCOUNT_NAME) ?: ""
                    val androidAuthAccountState =
                        bundle.getString(AccountManager.KEY_ACCOUNT_TYPE) ?: ""
                    val account = Account(email, androidAuthAccountState)
                    // The chosen account is set on the fragment's request before it is built.
                    fragment.requireActivity().let { activity ->
                        val request = fragment.authorizationBuilder!!.setAccount(account).build()
                        // On success the fragment and the chosen account are handed on; on
                        // failure ConfigurationChangeHandler receives the error.
                        Identity.getAuthorizationClient(activity).authorize(request)
                            .addOnSuccessListener(StickerActionFunction(1, fragment, account)::invoke)
                            .addOnFailureListener(ConfigurationChangeHandler(fragment))
                    }
                }
            }
        }
    }
}
