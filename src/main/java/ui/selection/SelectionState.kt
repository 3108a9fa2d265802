/*
 * Holds one item's selected flag and position, both mutable.
 */
package ui.selection

class SelectionState {
    var selected : Boolean = false
    var position : Int = 0
}
