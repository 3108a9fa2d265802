/*
 * Lists the callbacks a backup screen responds to, covering sign-in, Drive connection,
 * permissions, progress, dialogs, errors, and the start and end of backups and restores; none
 * takes arguments.
 */
package app.ui.callbacks

interface BackupViewCallbacks {
    fun onSignInRequired()
    fun onDriveConnected()
    fun onPermissionDenied()
    fun onPermissionGranted()
    fun clearErrors()
    fun showSettings()
    fun showProgress()
    fun hideProgress()
    fun showError()
    fun showBackupDialog()
    fun showRestoreDialog()
    fun dismissDialog()
    fun refreshBackupList()
    fun onBackupStarted()
    fun onBackupCompleted()
    fun onRestoreStarted()
    fun onRestoreCompleted()
    fun onBackupCancelled()
    fun onRetry()
    fun onAccountSelected()
}
