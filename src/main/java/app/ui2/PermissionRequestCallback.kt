package app.ui2

/**
 * Cancel callback for PermissionHelper.requestPermissions when a denied permission needs no
 * follow-up: the screen simply stays as it is.
 */
class PermissionRequestCallback : () -> Unit {
    override fun invoke() {
    }
}
