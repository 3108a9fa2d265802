/*
 * Takes a String argument and queues a LastBackupLambda for it in the fragment's lifecycle scope,
 * where it waits until the fragment is at least started. A non-String argument throws
 * ClassCastException at the cast.
 */
package app.backup.restore;

import androidx.lifecycle.LifecycleOwnerKt;

import com.app.velvilix.ui.backup.BackupRestoreFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BackupPathHandler implements Function1 {

    public final BackupRestoreFragment fragment;

    public BackupPathHandler(BackupRestoreFragment backupRestoreFragment) {
        this.fragment = backupRestoreFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        LifecycleOwnerKt.getLifecycleScope(this.fragment).launchWhenStarted(new LastBackupLambda((String) value, this.fragment));
        return Unit.INSTANCE;
    }
}
