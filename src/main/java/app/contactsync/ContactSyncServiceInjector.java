package app.contactsync;

import com.app.velvilix.util.contactsync.ContactSyncService;

/**
 * ContactSyncServiceBase.onCreate casts its generated component to this type before injecting.
 */
public interface ContactSyncServiceInjector {
    void inject(ContactSyncService service);
}
