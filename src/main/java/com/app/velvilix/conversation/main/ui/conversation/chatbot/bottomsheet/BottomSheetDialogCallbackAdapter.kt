package com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet

import android.app.Activity
import androidx.activity.result.ActivityResultCallback
import com.app.velvilix.conversation.main.ui.conversation.chatbot.utils.CustomBottomSheetDialog
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.ui.settings.fragment.appblock.AppLockSettingsFragment

/**
 * Reports a dialog cancellation to a bottom sheet listener, or forwards a successful
 * activity result to the app lock settings screen, depending on the target.
 */
class BottomSheetDialogCallbackAdapter(val target: Any) :
    CustomBottomSheetDialog.BottomSheetDialogListener,
    ActivityResultCallback<androidx.activity.result.ActivityResult> {
    public override fun onActivityResult(activityResult: androidx.activity.result.ActivityResult) {
        val resultCode = activityResult.resultCode
        // Only RESULT_OK is forwarded, tagged with request code 1. Any other result code is
        // dropped silently.
        if (resultCode == Activity.RESULT_OK) (target as AppLockSettingsFragment).handleActivityResult(
            ActivityResult.of(
                1,
                resultCode,
                activityResult.data
            )
        )
    }

    public override fun onCancelled() {
        // The target has to be a BottomSheetListener here, while onActivityResult needs an
        // AppLockSettingsFragment. One instance only serves one of the two roles.
        BottomSheetManager.notifyCancelled(target as BottomSheetManager.BottomSheetListener)
    }
}
