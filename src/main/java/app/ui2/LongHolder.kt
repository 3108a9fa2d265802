/*
 * A process-wide mutable Long, starting at zero, shared through a singleton.
 */
package app.ui2

object LongHolder {
    var value: Long = 0L
}
