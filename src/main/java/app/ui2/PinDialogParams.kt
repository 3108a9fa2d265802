/*
 * Bundles the PIN dialog's result callback, host activity and cancelable flag.
 */
package app.ui2

import android.app.Activity

class PinDialogParams(
    val callback: (Boolean, String) -> Unit,
    val activity: Activity,
    val cancelable: Boolean?,
)
