/*
 * Handles the submit click for the status field. It hides the keyboard and checks that the trimmed
 * text is not empty and the device is connected. If the text differs from the saved status, it
 * sends the text to the server as the new bio. If the text is unchanged, it just navigates back.
 * While the progress bar is visible a request is running, and further clicks are ignored.
 */
package app.status.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.call.bridge.FeatureFlags
import com.app.velvilix.databinding.FragmentLayoutStatusNicknameBinding
import app.util4.showView
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.ui.settings.fragment.profile.status.SetStatusFragment

class SubmitStatusListener(private val fragment: SetStatusFragment) : (View) -> Unit {


    override fun invoke(view: View) {
        // The cast expects the fragment's binding to be the status-nickname layout; any other
        // binding throws ClassCastException.
        val binding = fragment.viewDataBinding as FragmentLayoutStatusNicknameBinding
        val etUpdateStatus = binding.inputField
        val imm = etUpdateStatus.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etUpdateStatus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        val sStatus = etUpdateStatus.getText().toString().trim()
        // Input made only of whitespace trims to empty and is rejected here.
        if (sStatus.isEmpty()) {
            fragment.showAlertWithDefaults(R.color.grey_600, message = String.format(fragment.getString(R.string.formatter_enter_valid_something), fragment.getString(R.string.about_me)));
            return;
        }
        if (!FeatureFlags.isConnected()) {
            fragment.showAlertWithDefaults(R.color.grey_600, message = fragment.getString(R.string.not_connected_try_again));
            return;
        }

        // compare with the status currently saved in preferences
        val prefStatus = fragment.statusViewModel.preferenceManager.getBioStatus();
        // A null saved status is treated as empty, and trimmed non-empty input can never equal
        // that.
        if (sStatus != (prefStatus ?: "")) {
            if (binding.progressBar.visibility != View.VISIBLE) {
                // show progress bar and get backend service to update status
                showView(binding.progressBar);
            } else {
                // progress bar is visible
                // do nothing / ignore click of submit button
                return;
            }

            // update on backend
            this.fragment.statusViewModel.updateBio(sStatus);
        } else {
            // status remains unchanged, so just navigate back
            this.fragment.findNavController().popBackStack()
        }
    }



}
