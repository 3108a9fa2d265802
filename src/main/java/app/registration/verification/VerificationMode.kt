/*
 * Selects the verification flow; in DATA_MIGRATION, back press finishes the migration.
 */
package app.registration.verification

enum class VerificationMode { REGISTRATION, CHANGE_NUMBER, DATA_MIGRATION }
