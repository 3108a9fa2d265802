/*
 * Returns null for any input, which gives each saved-card row in CardListContent a null content
 * type.
 */
package app.payment.ui

object EmptyItemCountLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
