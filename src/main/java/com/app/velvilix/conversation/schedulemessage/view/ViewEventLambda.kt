/*
 * Dispatches a single callback argument to one of three handlers picked by caseIndex. Case 0
 * passes a Boolean to ScheduledMessagesFragment. Case 1 clears NewAddParticipantsFragment's search
 * input and query. Any other index finishes VelvilixPaymentActivity with an OK result that carries
 * the status string.
 */
package com.app.velvilix.conversation.schedulemessage.view

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.velvilix.ui.groups.fragments.addparticipant.NewAddParticipantsFragment
import com.galtero.sdk.ui.payment.VelvilixPaymentActivity
import app.util4.empty

class ViewEventLambda(val target: Any, val caseIndex: Int) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) = when (caseIndex) {
        0 -> (target as ScheduledMessagesFragment).onStateChanged(p1 as Boolean)
        1 -> Unit.apply {
            p1 as View
            val fragment = target as NewAddParticipantsFragment
            fragment.viewDataBinding.searchBar.searchInput.text?.clear()
            fragment.setSearchQuery(String.Companion.empty)
        }

        else -> Unit.apply {
            val status = p1 as String
            val resultIntent = Intent()
            // An empty status is stored as null, so a read of "transaction_status", like the one
            // in ResultCallbackDispatcher, yields null rather than an empty string.
            resultIntent.putExtra("transaction_status", status.ifEmpty { null })
            target as VelvilixPaymentActivity
            target.setResult(Activity.RESULT_OK, resultIntent)
            target.finish()
        }
    }
}
