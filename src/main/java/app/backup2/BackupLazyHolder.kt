/*
 * Lazily builds one value with DbBackendInitializer on first access.
 */
package app.backup2

object BackupLazyHolder {
    val `lazyValue$delegate` =
        lazy(DbBackendInitializer())
}
