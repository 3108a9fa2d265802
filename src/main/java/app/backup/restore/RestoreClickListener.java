/*
 * Click handler that begins a restore. It sends a "restore_sync" intent to
 * GroupMemberFetchService, queues RestoreStartedTask to run once the fragment is resumed, and then
 * marks the backup restored through the view model.
 */
package app.backup.restore;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.app.velvilix.ui.backup.BackupRestoreFragment;
import com.app.velvilix.util.GroupMemberFetchService;

import app.chat.backup.BackupViewModel;
import app.chat.backup.MarkBackupRestored;

public final class RestoreClickListener implements View.OnClickListener {
    public final BackupRestoreFragment fragment;

    public RestoreClickListener(BackupRestoreFragment backupRestoreFragment) {
        this.fragment = backupRestoreFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final BackupRestoreFragment backupRestoreFragment = this.fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, so the
        // click must arrive while it is.
        Intent intent = new Intent(backupRestoreFragment.requireContext(), GroupMemberFetchService.class);
        intent.setAction("restore_sync");
        backupRestoreFragment.requireContext().startService(intent);
        LifecycleOwnerKt.getLifecycleScope(backupRestoreFragment).launchWhenResumed(new RestoreStartedTask(backupRestoreFragment));
        BackupViewModel viewModel = backupRestoreFragment.getBackupViewModel();
        // Runs directly on the click's thread, after the service start and the resumed task have
        // been queued.
        new MarkBackupRestored(viewModel).run();
    }
}
