/*
 * Holds a mutable hash set of nullable log adapters, shared through Logger2's companion.
 */
package app.logging

internal class AdapterRegistry {
    val adapters: MutableSet<LogAdapter?> = HashSet()
}
