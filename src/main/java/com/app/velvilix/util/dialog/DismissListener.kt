package com.app.velvilix.util.dialog

/**
 * Told when a dialog of this package ([AppUpdateDialogManager]) is dismissed, on every dismiss path.
 */
fun interface DismissListener {
    fun onDismiss()
}
