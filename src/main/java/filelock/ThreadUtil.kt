/*
 * Reports the id of whichever thread calls currentThreadId.
 */
package filelock

internal fun currentThreadId(): Long = Thread.currentThread().getId()
