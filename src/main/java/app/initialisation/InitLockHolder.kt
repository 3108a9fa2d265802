/*
 * Holds one plain Any instance, lock, usable as a monitor.
 */
package app.initialisation

class InitLockHolder {
    val lock = Any()
}
