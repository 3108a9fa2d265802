/*
 * Builds and shows toasts from a string or a string resource, placing them at the horizontal
 * centre on Android versions before 11.
 */
package io.talbevo.sdk

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.widget.Toast

internal object ToastHelper {
    /**
     * Resolves the resource to text and always uses LONG duration; the returned Toast is
     * discarded.
     */
    fun showToastResource(context: Context, messageResId: Int) {
        val message = context.getString(messageResId)

        makeToast(context, message, Toast.LENGTH_LONG)
    }

    /**
     * Shows the toast right away and returns it, so a caller can keep it to cancel it later.
     */
    fun makeToast(context: Context, message: String, duration: Int): Toast {
        val toast = Toast.makeText(context, message, duration)

        // Toast gravity is ignored for text toasts from Android 11 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
        }

        toast.show()
        return toast
    }
}
