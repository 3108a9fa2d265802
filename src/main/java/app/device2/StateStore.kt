package app.device2

/**
 * Holder of the shared state entry that ResultHolder keeps; an Entry carries no data of its own.
 */
class StateStore {
    class Entry
}
