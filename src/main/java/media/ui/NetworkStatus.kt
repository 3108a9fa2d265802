/*
 * Load states for a grid, each with an initial-load variant.
 */
package media.ui

enum class NetworkStatus {
    RUNNING,
    RUNNING_INITIAL,
    SUCCESS,
    SUCCESS_INITIAL,
    FAILED,
    FAILED_INITIAL
}
