package app.contactsync;

import dagger.internal.Factory;

/**
 * Declares no members; it only marks the type as a Factory.
 */
public final class SocketNoOpListener implements Factory {
}
