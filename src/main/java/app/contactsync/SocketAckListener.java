package app.contactsync;

import app.log.Logger2;

import java.util.Timer;

import io.socket.emitter.Emitter;

/**
 * An ACK means the fallback is no longer needed.
 */
public final class SocketAckListener implements Emitter.Listener {

    public final CallSocketManager manager;

    public SocketAckListener(final CallSocketManager callSocketManager) {
        this.manager = callSocketManager;
    }

    @Override
    public final void call(final Object[] args) {
        Logger2.log("ACK", "SOCKET V2 VOIP EVENT ACK RECEIVED ");
        final CallSocketManager callSocketManager = this.manager;
        // Cancel any pending fallback timer. The field is cleared even when already null, so
        // repeated ACKs are harmless.
        Timer timer = callSocketManager.getFallbackTimer();
        if (timer != null) {
            timer.cancel();
        }
        callSocketManager.setFallbackTimer(null);
    }
}
