package app.migration

/**
 * Receives the outcome of a migration attempt.
 */
interface MigrationOutcomeCallback {
    /**
     * Called with exactly one of the two outcome values.
     */
    fun onResult(outcome: MigrationOutcome)
}
