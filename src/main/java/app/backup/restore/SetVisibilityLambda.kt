/*
 * Applies six visibility values to the backup screen's header, title, action button, progress,
 * footer and description views when invoked; the CoroutineScope argument is not used.
 */
package app.backup.restore

import com.app.velvilix.databinding.FragmentBackupRestoreBinding
import com.app.velvilix.ui.backup.BackupRestoreFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Each value is a View visibility constant such as View.VISIBLE or View.GONE. For example, GONE,
 * GONE, GONE, VISIBLE, GONE, GONE leaves only the progress view showing.
 */
class SetVisibilityLambda(
    val fragment: BackupRestoreFragment,
    val headerVisibility: Int,
    val titleVisibility: Int,
    val actionVisibility: Int,
    val progressVisibility: Int,
    val footerVisibility: Int,
    val descriptionVisibility: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.viewDataBinding as FragmentBackupRestoreBinding
        binding.headerView.setVisibility(headerVisibility)
        binding.textViewTitle.setVisibility(titleVisibility)
        binding.buttonAction.setVisibility(actionVisibility)
        binding.progressView.setVisibility(progressVisibility)
        binding.footerView.setVisibility(footerVisibility)
        binding.textViewDescription.setVisibility(descriptionVisibility)
    }
}
