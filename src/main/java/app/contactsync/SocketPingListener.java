package app.contactsync;

import app.log.Logger2;

import io.socket.emitter.Emitter;

public final class SocketPingListener implements Emitter.Listener {

    public final CallSocketManager manager;

    public SocketPingListener(final CallSocketManager callSocketManager) {
        this.manager = callSocketManager;
    }

    @Override
    public final void call(final Object[] args) {
        Logger2.log("PING", "SOCKET V2 PING RECEIVED");
        // Only sets the flag and ignores args; nothing here resets it.
        this.manager.setPingAcknowledged(true);
    }
}
