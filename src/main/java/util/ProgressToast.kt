package util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Tells the user that a job is running (its title, e.g. "Generating image…") as a short toast.
 */
fun Context.showProgressToast(@StringRes titleResource: Int) {
    Toast.makeText(this, titleResource, Toast.LENGTH_SHORT).show()
}
