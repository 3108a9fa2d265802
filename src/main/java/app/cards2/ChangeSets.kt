/*
 * Collects card ids added, removed or updated, kept in insertion order without duplicates, plus a
 * changed flag.
 */
package app.cards2

class ChangeSets {
    var changed: Boolean                        = false
    val addedIds: LinkedHashSet<String>         = LinkedHashSet()
    val removedIds: LinkedHashSet<String>       = LinkedHashSet()
    val updatedIds: LinkedHashSet<String>       = LinkedHashSet()
}
