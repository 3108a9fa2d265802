package app.conversation.callbacks

/**
 * The store [app.cache3.GlobalHolder] holds once something assigns it. The tree holds only the
 * holder; the store's own members are not in the tree.
 */
class CacheStore
