package data.query

import database.DatabaseManager
import preferences.PreferenceStore
import storage.FileStore

/**
 * Provides the storage dao instances used by the storage layer interactions. Includes
 * [DatabaseManager], [PreferenceStore] and [FileStore]
 */
class StorageProvider(
    val source: PreferenceStore,
    val filter: DatabaseManager,
    val sort: FileStore
)
