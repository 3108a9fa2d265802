/*
 * Submit handler of the call feedback dialog. It needs a nonzero rating. It stores the rating,
 * chosen reason, call times, call type, comment and Wi-Fi flag as an encrypted JSON request, and
 * starts the feedback service when online. It then shows a success message for two seconds and
 * closes the dialog.
 */
package app.call.bridge

import android.view.View
import android.widget.RadioButton
import app.keyboard.FeedbackPrompter
import com.app.velvilix.databinding.CallFeedbackLayoutBinding
import app.util4.ignoreStringCompanion
import com.app.velvilix.R
import com.app.velvilix.util.dialog.feedback.CallFeedbackDialogManager
import com.google.gson.Gson
import feedback.FeedbackRequest
import feedback.rating.DismissDialogTask
import java.util.Timer

internal class SubmitClickListener(
    private val viewDataBinding: CallFeedbackLayoutBinding,
    private val callFeedbackDialogManager: CallFeedbackDialogManager
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no rating the click is ignored and the dialog stays open.
        if (viewDataBinding.ratingBar.getRating() > 0.0f) {
            val selectedReason =
                viewDataBinding.ratingGroup.checkedRadioButtonId

            // An id of -1 means no radio button is checked, so the earlier selectedIndex is kept.
            if (selectedReason != -1) {
                val radioButton =
                    viewDataBinding.ratingGroup.findViewById<RadioButton>(
                        selectedReason
                    )

                // Each reason button's tag holds its index as an Int.
                callFeedbackDialogManager.selectedIndex = radioButton.tag as Int
            }

            // The request is saved with or without a network, and only the service start depends
            // on connectivity. rating.toInt() drops any fraction, so 3.5 stars is stored as 3.
            callFeedbackDialogManager.appPreferenceManager.putEncryptedString(
                "call_feedback_request",
                Gson().toJson(
                    FeedbackRequest(
                        callFeedbackDialogManager.sessionId,
                        viewDataBinding.ratingBar.rating.toInt(),
                        callFeedbackDialogManager.callStartTime.toString(),
                        callFeedbackDialogManager.callEndTime.toString(),
                        if (callFeedbackDialogManager.selectedIndex != -1) callFeedbackDialogManager.selectedIndex else null,
                        if (callFeedbackDialogManager.callType == 1) "audio" else "video",
                        viewDataBinding.commentText.text.toString(),
                        isWifiNetwork = FeatureFlags.networkType() == "WIFI"
                    )
                ),
                true
            )

            if (FeatureFlags.isNetworkAvailable()) {
                ServiceUtil.startFeedbackService(callFeedbackDialogManager.requireContext(), null)
            }

            val dialogManager = DialogManager()

            String.ignoreStringCompanion()

            val progressDialog = dialogManager.showMessageDialog(
                callFeedbackDialogManager.requireActivity(),
                "",
                callFeedbackDialogManager.getString(R.string.gi_banner_feedback_success_message),
                isCancelable = true
            )

            // A timer task dismisses the message dialog after 2000 ms, apart from the feedback
            // dialog, which closes right below.
            Timer().schedule(DismissDialogTask(progressDialog), 2000L)

            callFeedbackDialogManager.dismiss()

            // Hides the soft keyboard, which the comment field may have opened.
            FeedbackPrompter.hideKeyboard(callFeedbackDialogManager)
        }
    }

}
