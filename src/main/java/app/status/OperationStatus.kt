/*
 * Four states an operation can report; declaration order sets each constant's ordinal.
 */
package app.status

/**
 * Operation status
 */
enum class OperationStatus {
  INITIALIZED, CANCELLED, FAILED, IN_PROGRESS
}
