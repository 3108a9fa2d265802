/*
 * Holds a result so any thread can deliver it later; run passes the stored status, call id and
 * extras to the client's result listener.
 */
package app.payment;

import android.os.Bundle;

public final class CallbackRunnable implements java.lang.Runnable {
    public final ServiceRequest client;
    public final PayErrorCode status;
    public final int callId;
    public final Bundle extras;

    public CallbackRunnable(ServiceRequest client, PayErrorCode status, int callId, Bundle extras) {
        this.client = client;
        this.status = status;
        this.callId = callId;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // The listener is read from client when run executes, not at construction, so it must be
        // set by then.
        this.client.resultListener.onResult(
                this.status,
                this.callId,
                this.extras
        );
    }
}
