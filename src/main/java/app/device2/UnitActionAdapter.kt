/*
 * Wraps the action in a new lambda that simply runs it on each call.
 */
package app.device2

fun UnitActionAdapter(action: () -> Unit): () -> Unit = {
    action()
}
