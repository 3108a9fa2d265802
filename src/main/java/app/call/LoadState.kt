/*
 * Four stages of a load: not started, running, succeeded, failed.
 */
package app.call

enum class LoadState {
	IDLE,
	IN_PROGRESS,
	SUCCESS,
	FAILED
}
