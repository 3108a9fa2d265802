package app.device2;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Completes a TaskResultWaiter with a null result when the task fails.
 */
public final class FailureCallback implements OnFailureListener {
    public final TaskResultWaiter latch;

    public FailureCallback(TaskResultWaiter f1Var) {
        this.latch = f1Var;
    }

    // Releases the waiter with no result unless it has already been released.
    @Override
    public final void onFailure(Exception e) {
        TaskResultWaiter waiter = this.latch;
        // A count of zero means a result was already delivered, so it is kept.
        if (waiter.doneSignal.getCount() == 0L) {
            waiter.source.getClass();
        } else {
            waiter.result = null;
            waiter.doneSignal.countDown();
        }
    }
}
