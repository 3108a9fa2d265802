package app.backup.restore

import androidx.lifecycle.viewModelScope
import app.ui.binding.BackupBinding
import com.app.velvilix.ui.backup.BackupRestoreFragment
import app.util4.hideView
import app.util4.showView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.log.Logger2

class AccountDetailsLambda(
    val accountName: String?,
    val fragment: BackupRestoreFragment

) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger2.debug("MUCHelper", "**** googleAccountDetailsObserver" + accountName)
        // An empty account name means an account still has to be chosen
        val account = accountName!!.takeIf { it.isEmpty() }

        // With no account chosen, hide the account rows and ask the user to pick one.
        if (account != null) {
            (fragment.getViewDataBinding() as BackupBinding).textViewAccountName.hideView()
            (fragment.getViewDataBinding() as BackupBinding).textViewAccountTitle.hideView()
            val chooseAccountTitle = fragment.getString(2132085464)
            fragment.showAccountPicker(chooseAccountTitle)
        } else {
            // The import service starts before the stored names are read, once an account exists.
            BackupRestoreFragment.startImportService(fragment)
            val viewModel = fragment.getViewModel()
            // The read runs in the view model's context; invoke suspends until it finishes.
            val accountNames = withContext(viewModel.viewModelScope.coroutineContext) {
                viewModel.readAccountNames()
            }
            // Only the first stored name is shown; null or empty hides the name but leaves its
            // title.
            if (accountNames?.isNotEmpty() == true) {
                (fragment.getViewDataBinding() as BackupBinding).textViewAccountName.showView()
                (fragment.getViewDataBinding() as BackupBinding).textViewAccountTitle.showView()
                (fragment.getViewDataBinding() as BackupBinding).textViewAccountName.setText(accountNames.get(0))
            } else {
                (fragment.getViewDataBinding() as BackupBinding).textViewAccountName.hideView()
            }
        }
    }

}
