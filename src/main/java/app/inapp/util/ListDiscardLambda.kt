/*
 * Function object that accepts any list and does nothing with it.
 */
package app.inapp.util

object ListDiscardLambda : (List<*>) -> Unit {
    override fun invoke(p1: List<*>) {
    }
}
