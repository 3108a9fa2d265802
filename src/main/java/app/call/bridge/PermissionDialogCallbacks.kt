/*
 * Dialog button listener. The positive button runs secondaryOk only while a network is available,
 * and dismissal runs secondaryCancel. The negative and neutral buttons do nothing.
 */
package app.call.bridge

import android.content.Context
import app.util4.showToast
import com.app.velvilix.R

internal class PermissionDialogCallbacks(
    private val context:Context,
    private val secondaryOk: (() -> Unit)?,
    private val secondaryCancel: (() -> Unit)?
) : DialogManager.DialogButtonListener {

    override fun onNegativeButtonClicked() {
    }

    override fun onNeutralButtonClicked() {
    }

    override fun onPositiveButtonClicked() {
        // Without a network, a toast takes the action's place and secondaryOk is skipped.
        if (!FeatureFlags.isNetworkAvailable()) {
            context.showToast(
                context.getString(R.string.network_unavailable)
            )
            return
        }
        secondaryOk?.invoke()
    }

    override fun onDialogDismissed() {
        secondaryCancel?.invoke()
    }

}
