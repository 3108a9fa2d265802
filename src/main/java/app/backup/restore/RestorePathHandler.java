/*
 * Takes a String argument and queues an AccountDetailsLambda for it in the fragment's lifecycle
 * scope, held until the fragment is at least started; a non-String argument throws at the cast.
 */
package app.backup.restore;

import androidx.lifecycle.LifecycleOwnerKt;

import com.app.velvilix.ui.backup.BackupRestoreFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RestorePathHandler
implements Function1 {
    public final BackupRestoreFragment fragment;

    public RestorePathHandler(BackupRestoreFragment backupRestoreFragment) {
        this.fragment = backupRestoreFragment;
    }

    @Override
    public final Object invoke(Object value) {
        LifecycleOwnerKt.getLifecycleScope(this.fragment).launchWhenStarted(new AccountDetailsLambda((String) value, this.fragment));
        return Unit.INSTANCE;
    }
}
