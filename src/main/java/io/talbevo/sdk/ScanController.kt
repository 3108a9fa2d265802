package io.talbevo.sdk

/**
 * Held by EnrollmentActivity for the session; its work is done by the activity's native methods,
 * which create and read it.
 */
class ScanController
