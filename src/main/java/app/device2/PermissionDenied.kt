package app.device2

/**
 * The error a result carries when a needed permission is not granted.
 */
object PermissionDenied
