/*
 * Value holder for four integers, one for each direction: up, right, down and left.
 */
package app.inapp.style

internal data class NextFocusNavigation(val up: Int, val right: Int, val down: Int, val left: Int)
