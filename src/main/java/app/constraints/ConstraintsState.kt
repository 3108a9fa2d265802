package app.constraints

/**
 * Describes the current state of a set of [Constraint]s.
 */
 sealed class ConstraintsState {

    /**
     * The current state for a given set of [Constraint]s is that all [Constraint]s
     * are met.
     */
    object ConstraintsMet : ConstraintsState()

    /**
     * The current state for a given set of [Constraint]s is that at least one
     * [Constraint] required is not met.
     * @param reason The reason that the constraints are not met.
     */
    data class ConstraintsNotMet(val reason: Int) : ConstraintsState()
}
