package app.contactsync;

import inject.Factory;

/**
 * Declares no members; it only marks the type as a Factory.
 */
public final class SocketNoOpListener implements Factory {
}
