package app.contactsync;

import com.app.velvilix.util.contactsync.ContactReSyncService;

/**
 * ContactReSyncServiceBase.onCreate casts its generated component to this type before injecting.
 */
public interface ContactReSyncServiceInjector {
    void inject(ContactReSyncService service);
}
