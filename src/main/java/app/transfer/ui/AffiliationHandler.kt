/*
 * Handles one callback value and picks its path by kind. With kind 0 the value is a ContactModel:
 * the text state in target is cleared, and the TransferViewModel in payload sends money to that
 * contact. With any other kind the value is an affiliation string and target is a
 * SubscribersFragment. The code then reports an existing membership, adds the contacts from the
 * payload Bundle, or starts FinishActivityCoroutine. The casts fix what target and payload must be
 * for each kind, and a mismatch throws ClassCastException.
 */
package app.transfer.ui

import com.app.velvilix.R
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.chat.compose.TransferViewModel
import app.call.bridge.FeatureFlags
import app.channel.subscribers.FinishActivityCoroutine
import app.util4.empty
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import report.ContactModel
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class AffiliationHandler(
    private val kind: Int,
    private val target: Any,
    private val payload: Any,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (kind != 0) {
            // A non-String value fails this cast. Strings other than the three named ones fall to
            // the else branch.
            when (val affiliation: String = value as String) {
                "member" -> {
                    val subscribersFragment = target as SubscribersFragment
                    val activity = subscribersFragment.activity
                    // The toast needs an attached fragment, but navigateBackIfEmpty runs even when
                    // activity is null.
                    if (activity != null) {
                        val makeText = Toast.makeText(
                            activity,
                            subscribersFragment.getString(R.string.already_a_member),
                            Toast.LENGTH_SHORT
                        )
                        makeText.setGravity(Gravity.CENTER, 0, 0)
                        makeText.show()
                    }
                    subscribersFragment.navigateBackIfEmpty()
                    return
                }

                "owner", "ch_creator" -> {
                    val subscribersFragment = target as SubscribersFragment
                    // With the flag off, no members are added: a centered toast is shown when the
                    // fragment is attached, and both paths return.
                    if (FeatureFlags.isEnabled()) {
                        val intent = Intent()
                        val params = payload as Bundle
                        intent.putExtra("contacts", params.getStringArray("contacts"))
                        intent.putExtra("extra_conversation", params.getString("extra_conversation"))
                        intent.putExtra("extra_select_multiple", params.getBoolean("extra_select_multiple", false))
                        intent.putExtra("finish", params.getBoolean("finish", true))

                        // Worked example: membersCount 5 plus a three-entry contacts array gives
                        // 8. A missing array counts as 0 and leaves the count unchanged.
                        val arraySize = params.getStringArray("contacts")?.size ?: 0
                        val newMembersCount: Int = subscribersFragment.membersCount + arraySize

                        subscribersFragment.membersCount = newMembersCount

                        val activity = subscribersFragment.activity
                        (activity as XmppActivity?)?.addMembers(intent)

                        // Once the key is removed, getStringArray returns null, so passing the
                        // same Bundle again adds 0 to membersCount.
                        params.remove("contacts")
                    } else {
                        val activity = subscribersFragment.activity
                        if (activity != null) {
                            val makeText = Toast.makeText(
                                activity,
                                subscribersFragment.getString(
                                    R.string.already_a_multi),

                                Toast.LENGTH_SHORT
                            )
                            makeText.setGravity(Gravity.CENTER, 0, 0)
                            makeText.show()
                            return
                        }
                        return
                    }
                }
                else -> {
                    val subscribersFragment = target as SubscribersFragment
                    // The launch is tied to the fragment's lifecycle, so it is cancelled if the
                    // fragment is destroyed first.
                    subscribersFragment.lifecycleScope.launch(subscribersFragment.mainDispatcher) {
                        FinishActivityCoroutine(subscribersFragment).start()
                    }
                }
            }
            return
        }
        val contactModel = value as ContactModel
        String.empty().also { (target as MutableState<String>).value = "" }

        // A missing name or phone becomes an empty string. forceRefresh is true here, unlike the
        // typed-number path in ErrorMessageHandler.
        val recipientName = contactModel.name ?: ""
        val recipientPhone = contactModel.phoneNumber ?: ""
        (payload as TransferViewModel).sendMoney(
            phoneNumber = recipientPhone,
            name = recipientName,
            forceRefresh = true
        )
    }

}
