package app.account;

import com.app.velvilix.util.contactsync.ContactSyncService;

/**
 * The initializer of ContactSyncService's lazy fetcher; kind selects what it builds for the
 * service. Its invoke is native, as are the service's members that read the fetcher.
 */
public final class AccountSelection implements kotlin.jvm.functions.Function0 {

    public final ContactSyncService service;

    public final int kind;

    public AccountSelection(final ContactSyncService service, final int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final native java.lang.Object invoke();
}
