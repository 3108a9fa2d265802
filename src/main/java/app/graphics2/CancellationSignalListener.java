/*
 * Links an Android CancellationSignal to a coroutine Job so that cancelling the signal cancels the
 * held job.
 */
package app.graphics2;

import kotlinx.coroutines.Job;

import android.os.CancellationSignal;

public final class CancellationSignalListener implements CancellationSignal.OnCancelListener {
    public final Job cancellable;

    public CancellationSignalListener(Job coroutineJobHandle) {
        this.cancellable = coroutineJobHandle;
    }

    @Override
    public final void onCancel() {
        // Passing a null cause makes the job cancel with a default CancellationException.
        this.cancellable.cancel(null);
    }
}
