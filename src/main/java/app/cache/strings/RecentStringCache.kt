package app.cache.strings

import cache.FormContent

/**
 * String-to-String cache created with capacity argument 250.
 */
class RecentStringCache : FormContent<String, String>(250)
