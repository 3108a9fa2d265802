/*
 * Returns null for any argument. CardPickerScreen uses it to give every bank row a null content
 * type.
 */
package app.payment.ui

object EmptyHeaderLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
