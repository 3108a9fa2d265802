/*
 * Context-available listener that injects dependencies into its owning migration activity once. It
 * checks and then sets the owner's injected flag, so repeated callbacks do nothing. It then casts
 * the owner's generated component to MigrationProgressComponent to perform injection.
 */
package app.transfer;

import android.content.Context;

import com.app.velvilix.ui.apptransfer.MigrationProgressActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class MigrationProgressInjector implements OnContextAvailableListener {
    public final Hilt_MigrationProgressActivity owner;

    public MigrationProgressInjector(Hilt_MigrationProgressActivity hilt_MigrationProgressActivity) {
        this.owner = hilt_MigrationProgressActivity;
    }

    @Override // contextaware.ContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_MigrationProgressActivity hilt_MigrationProgressActivity = this.owner;
        if (hilt_MigrationProgressActivity.injected) {
            return;
        }
        // The flag is set first so that later callbacks return early. The owner must really be a
        // MigrationProgressActivity, or the cast on the next call throws.
        hilt_MigrationProgressActivity.injected = true;
        ((MigrationProgressComponent) hilt_MigrationProgressActivity.generatedComponent()).injectMigrationProgressActivity((MigrationProgressActivity) hilt_MigrationProgressActivity);
    }
}
