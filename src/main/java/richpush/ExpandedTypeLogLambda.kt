/*
 * Returns a fixed log prefix for the expanded-type evaluation step when invoked.
 */
package richpush

internal class ExpandedTypeLogLambda : Function0<Any> {
    override fun invoke(): Any = "RichPush_5.1.2_Evaluator getExpandedType() : "
}
