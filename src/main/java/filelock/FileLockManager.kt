/*
 * Gives every file name one ReentrantLock shared by all instances, kept in a companion map guarded
 * by a private gate object, plus an optional LockFile for the same name.
 */
package filelock

import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantLock

internal class FileLockManager(filename: String, useFileLock: Boolean) {
    private val threadLock: ReentrantLock
    private val fileLock: LockFile?

    private class GateLock

    companion object {
        private val gate = GateLock()
        private val locksByFile = LinkedHashMap<Any, ReentrantLock>()
    }

    init {
        // One thread lock per file name, shared by all instances.
        val lockObj = gate
        synchronized(lockObj) {
            // Entries are only added, so each distinct file name keeps its lock for the life of
            // the process.
            var existing = locksByFile[filename]
            if (existing == null) {
                val newLock = ReentrantLock()
                locksByFile[filename] = newLock
                existing = newLock
            }
            threadLock = existing
        }

        if (useFileLock) {
            fileLock = LockFile(filename)
        } else {
            fileLock = null
        }
    }
}
