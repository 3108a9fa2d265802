package app.contactsync;

import dagger.internal.Factory;

/**
 * Declares only a no-op get(); it mainly marks the type as a Factory.
 */
public final class SocketNoOpListener implements Factory {
    @Override
    public Object get() {
        return null;
    }
}
