/*
 * Lists three operation outcomes: success, failure, or module not found.
 */
package crypto

enum class OperationResult {
    SUCCESS,
    FAILURE,
    MODULE_NOT_FOUND
}
