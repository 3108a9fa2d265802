/*
 * Updates the backup screen's account section from an account name when invoked as a suspend block
 * taking a CoroutineScope, which it does not use. An empty name hides the account labels and opens
 * the account picker. Any other name starts the import service and loads account names through the
 * fragment's backup view model. It then shows the first of those names, or hides the name label if
 * none come back.
 */
package app.backup.restore

import androidx.lifecycle.viewModelScope
import com.app.velvilix.databinding.FragmentBackupRestoreBinding
import com.app.velvilix.ui.backup.BackupRestoreFragment
import app.util4.hideView
import app.util4.showView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.log.Logger2
import app.chat.backup.ReadAccountNames
import com.app.velvilix.R

class AccountDetailsLambda(
    val accountName: String?,
    val fragment: BackupRestoreFragment

) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger2.debug("MUCHelper", "**** googleAccountDetailsObserver" + accountName)
        // An empty account name means an account still has to be chosen
        val account = accountName!!.takeIf { it.isEmpty() }

        if (account != null) {
            (fragment.viewDataBinding as FragmentBackupRestoreBinding).textViewAccountName.hideView()
            (fragment.viewDataBinding as FragmentBackupRestoreBinding).textViewAccountTitle.hideView()
            val chooseAccountTitle = fragment.getString(R.string.str_choose_backup_account)
            fragment.showAccountPicker(chooseAccountTitle)
        } else {
            with(BackupRestoreFragment) { fragment.startImportService() }
            val viewModel = fragment.backupViewModel
            // Runs ReadAccountNames in the view model scope's context, so this call suspends until
            // the names arrive and is cancelled if that scope is.
            val accountNames = withContext(viewModel.viewModelScope.coroutineContext) {
                ReadAccountNames(viewModel).run()
            }
            if (accountNames?.isNotEmpty() == true) {
                (fragment.viewDataBinding as FragmentBackupRestoreBinding).textViewAccountName.showView()
                (fragment.viewDataBinding as FragmentBackupRestoreBinding).textViewAccountTitle.showView()
                (fragment.viewDataBinding as FragmentBackupRestoreBinding).textViewAccountName.setText(accountNames.get(0))
            } else {
                (fragment.viewDataBinding as FragmentBackupRestoreBinding).textViewAccountName.hideView()
            }
        }
    }

}
