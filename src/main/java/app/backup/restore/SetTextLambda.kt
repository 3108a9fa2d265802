/*
 * Fills the backup screen's title, description and action button from three string resource ids
 * when invoked, ignoring its CoroutineScope argument.
 */
package app.backup.restore

import com.app.velvilix.databinding.FragmentBackupRestoreBinding
import com.app.velvilix.ui.backup.BackupRestoreFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Order matters: textResId goes to the title, textResId2 to the description and textResId3 to the
 * button, and an unknown id makes getString throw.
 */
class SetTextLambda(
    val fragment: BackupRestoreFragment,
    val textResId: Int,
    val textResId2: Int,
    val textResId3: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = fragment.viewDataBinding as FragmentBackupRestoreBinding
        binding.textViewTitle.setText(fragment.getString(textResId))
        binding.textViewDescription.setText(fragment.getString(textResId2))
        binding.buttonAction.setText(fragment.getString(textResId3))
    }
}
