package app.contactsync;

import com.app.velvilix.util.contactsync.ContactSyncService;

import velvilix.Loader;

import io.socket.emitter.Emitter;

public final class ContactSyncCallbackC implements Emitter.Listener {

    public final ContactSyncService service;

    static {
        // Runs once at class init, before any instance exists, so it precedes every native call().
        Loader.l(216135227);
    }

    public ContactSyncCallbackC(final ContactSyncService service) {
        this.service = service;
    }

    @Override
    public final native void call(final Object[] args);
}
