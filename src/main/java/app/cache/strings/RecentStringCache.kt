/*
 * An LRU cache mapping strings to strings, capped at 250 entries.
 */
package app.cache.strings

import android.util.LruCache

class RecentStringCache : LruCache<String, String>(250)
