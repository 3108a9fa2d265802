/*
 * Captures CacheEntry as a Type for Gson, the same as CacheEntryStore.
 */
package app.sync

import app.entry.CacheEntry
import com.google.gson.reflect.TypeToken

 class SettingsStore : TypeToken<CacheEntry>()
