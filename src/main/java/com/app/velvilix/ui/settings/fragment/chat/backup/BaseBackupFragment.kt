/*
 * Base for backup screens that link a Google account for Drive backup. showAccountPicker reads the
 * previously linked account on defaultDispatcher, builds a chooser limited to Google accounts with
 * that account preselected, and launches it through chooserLauncher on mainDispatcher, whose
 * result is handled by DriveAuthResultCallback. accountLauncher sends intent-sender results to
 * AuthResultCallback. Subclasses supply onAccountSelected and onBackUpRestoreEvents, and
 * backupViewModel exposes the shared view model to outside code.
 */
package com.app.velvilix.ui.settings.fragment.chat.backup

import android.accounts.Account
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.chat.backup.AuthResultCallback
import app.chat.backup.DriveAccessGrantedAction
import app.chat.backup.BackupViewModel
import app.chat.backup.DriveAuthResultCallback
import com.app.velvilix.base.BaseFragment
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.common.AccountPicker
import events.BackupRestoreEvent
import app.util4.simpleTagName
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger2 as Logger

abstract class BaseBackupFragment<VB : ViewBinding>(
        inflate: (LayoutInflater) -> VB
) : BaseFragment<VB>(inflate) {

    var authorizationBuilder: AuthorizationRequest.Builder? = null
    var dispatcher: DriveAccessGrantedAction? = null
    protected val viewModel: BackupViewModel by viewModels()

    /**
     * Both launchers are registered as properties during construction, because
     * registerForActivityResult must be called before the fragment reaches the created state.
     */
    val accountLauncher: ActivityResultLauncher<IntentSenderRequest> =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), AuthResultCallback(this))
    val chooserLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DriveAuthResultCallback(this))

    fun showAccountPicker(dialogTitle: String) {
        // Uses the view's lifecycle, so it must be called while the view exists, and the job is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(defaultDispatcher) {
            val previouslyLinkedAccount = viewModel.getPreviousAccount()
            val intent = AccountPicker.AccountChooserOptions.Builder()
                    .setTitleOverrideText(dialogTitle)
                    .setAlwaysShowAccountPicker(true)
                    .setAllowableAccountsTypes(listOf("com.google"))
                    .setSelectedAccount(previouslyLinkedAccount)
                    .build()
                    .run { AccountPicker.newChooseAccountIntent(this) }
            // The launcher is called back on the main dispatcher.
            withContext(mainDispatcher) {
                try {
                    chooserLauncher.launch(intent)
                } catch (e: ActivityNotFoundException) {
                    Logger.log(this.simpleTagName, "AccountPicker ActivityNotFoundException")
                }
            }
        }
    }

    abstract fun onBackUpRestoreEvents(event: BackupRestoreEvent)

    abstract fun onAccountSelected(account: Account)


    val backupViewModel: BackupViewModel get() = viewModel

}
