/*
 * Returns a fixed log prefix for the collapsed-type evaluation step when invoked.
 */
package richpush

internal class CollapsedTypeLogLambda : Function0<Any> {
    override fun invoke(): Any = "RichPush_5.1.2_Evaluator getCollapsedType() : "
}
