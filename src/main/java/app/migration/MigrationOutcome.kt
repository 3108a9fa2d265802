/*
 * The two outcomes a migration attempt can report.
 */
package app.migration

enum class MigrationOutcome {
    SUCCESS,
    FAILURE,
}
