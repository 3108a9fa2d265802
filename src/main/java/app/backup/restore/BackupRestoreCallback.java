/*
 * Single-method callback that receives the BackupRestoreFragment it acts on.
 */
package app.backup.restore;

import com.app.velvilix.ui.backup.BackupRestoreFragment;

public interface BackupRestoreCallback {
    void onRestoreResult(BackupRestoreFragment backupRestoreFragment);
}
