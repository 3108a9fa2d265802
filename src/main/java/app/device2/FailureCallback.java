package app.device2;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Completes a PendingResult with a null result when the task fails.
 */
public final class FailureCallback implements OnFailureListener {
    public final PendingResult latch;

    public FailureCallback(PendingResult f1Var) {
        this.latch = f1Var;
    }

    // Releases the waiter with no result unless it has already been released.
    @Override
    public final void onFailure(Exception e) {
        PendingResult waiter = this.latch;
        // A count of zero means a result was already delivered, so it is kept.
        if (waiter.latch.getCount() == 0L) {
            waiter.fallback.getClass();
        } else {
            waiter.result = null;
            waiter.latch.countDown();
        }
    }
}
