/*
 * Dialog button listener tied to an activity, with all four callbacks native. The companion's
 * Loader.l runs at class initialization, before any of them can be called.
 */
package com.app.velvilix

import android.app.Activity
import app.call.bridge.DialogManager
import velvilix.Loader

class VelvilixAppDialogListener(@JvmField val activity: Activity) : DialogManager.DialogButtonListener {

    override external fun onDialogDismissed()

    override external fun onPositiveButtonClicked()

    override external fun onNeutralButtonClicked()

    override external fun onNegativeButtonClicked()

    companion object {
        init {
            Loader.l(-1677145946)
        }
    }
}
