/*
 * Verdicts of the device integrity check exposed by DeviceIntegrityChecker.status.
 */
package app.network

enum class IntegrityStatus {
	UNVERIFIED, SUCCESS, FAILED
}
