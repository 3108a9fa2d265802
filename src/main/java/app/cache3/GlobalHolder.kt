package app.cache3

import app.conversation.callbacks.CacheStore

object GlobalHolder {
    /**
     * Starts null and stays null until something assigns it.
     */
    var cacheStore:CacheStore? =null
}
