package app.chat.backup

import app.sticker.data.StickerActionFunction
import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.velvilix.ui.settings.fragment.chat.backup.BaseBackupFragment
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.zba
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.auth_api.zbar
import com.google.android.gms.internal.auth_api.zbw
import com.google.android.gms.internal.auth_api.zbz

/**
 * Handles the result of the account selection activity.
 * For the selected account it requests the Google Drive authorization of the fragment.
 *
 * @param fragment The fragment that started the account selection.
 */
class DriveAuthResultCallback(private val fragment: BaseBackupFragment) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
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
                    // The chosen account is stored on the fragment's request before the request is
                    // copied, so the copies carry it.
                    fragment.googleDriveAuthorizationRequest.e = account
                    fragment.requireActivity().let { activity ->
                        Preconditions.i(activity)
                        // Everything below runs only when the picker returned RESULT_OK with both
                        // an intent and extras; otherwise the result is dropped with no callback
                        // to the fragment.
                        zbz(activity, zba()).apply {
                            val request = fragment.googleDriveAuthorizationRequest.run {

                                // The fragment's request is copied with all ten fields and passed
                                // through AuthorizationRequest.k before the field g is replaced.
                                AuthorizationRequest.k(
                                    AuthorizationRequest(
                                        a,
                                        b,
                                        c,
                                        d,
                                        e,
                                        f,
                                        g,
                                        h,
                                        i,
                                        j
                                    )
                                )
                            }.run {
                                // Field g is overwritten with k from the client built above, and
                                // the request is rebuilt so the new value is part of the one that
                                // is sent.
                                g = this@apply.k
                                AuthorizationRequest(
                                    a,
                                    b,
                                    c,
                                    d,
                                    e,
                                    f,
                                    g,
                                    h,
                                    i,
                                    j
                                )
                            }
                            // The call is built with b false, d set to 1534 and the single feature
                            // zbar.a, then submitted with k(0, ...).
                            val task = TaskApiCall.a<Api.AnyClient, AuthorizationResult>().run {
                                b = false
                                d = 1534
                                c = arrayOf(zbar.a)
                                a = zbw(this@apply, request)
                                k(0, a())
                            }
                            // On success the fragment and the chosen account are handed on; on
                            // failure ConfigurationChangeHandler receives the error.
                            task.h(StickerActionFunction(1, fragment, account)::invoke)
                            task.e(ConfigurationChangeHandler(fragment))
                        }
                    }

                }
            }
        }
    }
}
