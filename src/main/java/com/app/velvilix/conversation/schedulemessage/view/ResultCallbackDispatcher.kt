/*
 * Routes an activity result to one of two fragments chosen by caseIndex. Case 0 hands the whole
 * result to ScheduledMessagesFragment. Any other index treats the fragment as
 * ConfirmPaymentFragment and forwards only the status string of a successful result.
 */
package com.app.velvilix.conversation.schedulemessage.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment.ConfirmPaymentFragment

class ResultCallbackDispatcher(
    val fragment: Fragment,
    val caseIndex: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (caseIndex) {
            0 -> {
                fragment as ScheduledMessagesFragment
                fragment.handleActivityResult(result)
            }

            else -> {
                fragment as ConfirmPaymentFragment
                // Results other than RESULT_OK are dropped, so requestPayment is not called when
                // the launched activity is cancelled.
                if (result.resultCode == Activity.RESULT_OK) {
                    val status = result.data?.getStringExtra("transaction_status")
                    fragment.requestPayment(status)
                }
            }
        }
    }
}
