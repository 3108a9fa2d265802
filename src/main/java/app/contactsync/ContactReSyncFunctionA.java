package app.contactsync;

import com.app.velvilix.util.contactsync.ContactReSyncService;

import velvilix.Loader;

public final class ContactReSyncFunctionA implements kotlin.jvm.functions.Function0 {

    public final ContactReSyncService service;

    static {
        // Runs once at class init, before any instance exists, so it precedes every native
        // invoke().
        Loader.l(-1674262284);
    }

    public ContactReSyncFunctionA(final ContactReSyncService service) {
        this.service = service;
    }

    @Override
    public final native java.lang.Object invoke();
}
