package payout

internal class ConstrainedSemanticsAction(
    private val constraintSet: a2.w_2
) : (F1.D_2) -> Unit {
    /**
     * Attaches the constraint set as a semantics property on the node.
     */
    override fun invoke(scope: F1.D_2) {
        val property = a2.B_2.a[0]
        scope.b(
            a2.B_2.b,
            constraintSet
        )
    }
}
