/*
 * Binds itself to the first thread that calls checkThread, and fails Guava's state check when any
 * other thread calls it later.
 */
package util;

import com.google.common.base.Preconditions;

public final class ThreadGuard {
    public Thread owner;

    public final void checkThread() {
        Thread threadCurrentThread = Thread.currentThread();
        if (this.owner == null) {
            this.owner = threadCurrentThread;
        }
        Preconditions.checkState(this.owner == threadCurrentThread);
    }
}
