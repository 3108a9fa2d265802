package app.contactsync;

public final class CallAckTimeoutProvider implements kotlin.jvm.functions.Function0 {

    public final CallSocketManager manager;

    public CallAckTimeoutProvider(final CallSocketManager callSocketManager) {
        this.manager = callSocketManager;
    }

    @Override
    public final java.lang.Object invoke() {
        final CallSocketManager callSocketManager = this.manager;

        app.call.SecureSettings sessionPrefs = callSocketManager.getSessionPrefs();
        int timeout = sessionPrefs.getInt(0, "call_ack_timeout");
        // Zero falls back to 10000: a stored 0 returns 10000, a stored 5000 returns 5000, and
        // negatives pass through unchanged.
        if (timeout == 0) {
            timeout = 10000;
        }
        return Integer.valueOf(timeout);
    }
}
