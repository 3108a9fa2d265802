/*
 * Shows a toast asking for camera permission; requireContext throws unless the fragment is
 * attached.
 */
package cytatra

import androidx.fragment.app.Fragment
import com.galtero.sdk.R
import app.util4.showToast

internal class ShowMessageJob(private val fragment: Fragment) {
    suspend fun run() {
        fragment.requireContext().showToast(fragment.getString(R.string.please_request_camera_permission))
    }
}
