/*
 * Acts as a callback that takes a subscriber's affiliation string and picks the subscribers
 * screen's next step. Owners and channel creators get the item options dialog for the stored
 * position. Members get a centered toast and a possible navigation back. Any other value finishes
 * the hosting activity on the fragment's main dispatcher.
 */
package app.channel.subscribers

import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.R
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import kotlinx.coroutines.launch

class AffiliationResultHandler(
    private val fragment: SubscribersFragment,
    private val position: Int
) : (String) -> Unit {

    override fun invoke(affiliation: String) {
        // The Boolean passed to showItemOptionsDialog is true only for "ch_creator"; "owner"
        // passes false.
        when (affiliation) {
            "owner" -> {
                fragment.showItemOptionsDialog(position, false)
            }

            "ch_creator" -> {
                fragment.showItemOptionsDialog(position, true)
            }

            "member" -> {
                fragment.activity?.let {
                    val toastMessage = fragment.getString(R.string.msg_notadmin_cantaccess)
                    Toast.makeText(it, toastMessage, Toast.LENGTH_SHORT).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        show()
                    }
                }
                fragment.navigateBackIfEmpty()
                return
            }

            else -> {
                fragment.lifecycleScope.launch(fragment.mainDispatcher) {
                    fragment.activity?.finish()
                }
            }
        }
    }
}
