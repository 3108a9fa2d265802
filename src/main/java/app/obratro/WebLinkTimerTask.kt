/*
 * Timer task fired when a web link request times out; it hides the fragment's progress and shows
 * the link-timeout message as a toast.
 */
package app.obratro

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.ui3.showToast
import com.app.velvilix.R
import com.app.velvilix.ui.obratro.ObraTroFragment
import kotlinx.coroutines.launch
import qrcode.QRCodeWebResponse
import java.util.TimerTask

class WebLinkTimerTask(private val fragment: ObraTroFragment) : TimerTask() {
    override fun run() {
        fragment.setProgressVisibility(View.GONE)

        val navController = NavHostFragment.findNavController(fragment)
        val backStackEntry = navController.currentBackStackEntry
        backStackEntry?.savedStateHandle?.get<QRCodeWebResponse>("webLinkResponseKey")?.let {

        }

        val timeoutMsg = fragment.getString(R.string.link_request_timeout)

        // TimerTask runs on the timer's own thread, so the toast is posted on the main dispatcher.
        // No toast appears if the fragment has no activity.
        fragment.lifecycleScope.launch(fragment.mainDispatcher) {
            fragment.activity?.let { showToast(it, timeoutMsg) }
        }
    }
}
