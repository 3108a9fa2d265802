/*
 * Handles two fragments, chosen by kind. 0 hands a String-to-Int map to the add-member contact
 * adapter as its letter index. Other kinds handle a channel tap on the explore settings screen:
 * the event is logged and group info fetched only on the first tap, and every tap launches
 * ExploreClickCoroutine.
 */
package app.ui.handlers2

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.call.bridge.ExploreEventType
import kotlinx.coroutines.launch
import app.explore.ExploreClickCoroutine
import app.explore2.ExploreSectionChannelModel
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment
import java.util.HashMap

class ExploreSettingsPresenterFactory(val fragment: Fragment, val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast is unchecked for the type arguments, so only a value that is not a
                // HashMap fails here.
                val map = o as HashMap<String, Int>
                val addMemberFragment = fragment as AddMemberToGroupFragment
                addMemberFragment.contactListAdapter.letterIndex = map
                return Unit
            }
            else -> {
                val p = o as ExploreSectionChannelModel
                val settingsFragment = fragment as ExploreSettingsFragment
                // firstLoad is cleared before the log and the fetch run, so only the first tap
                // does them. Later taps only launch the coroutine.
                if (settingsFragment.firstLoad) {
                    settingsFragment.firstLoad = false
                    settingsFragment.viewModel.logExploreEvent(null, channel = p, eventType = ExploreEventType.CHANNEL_CLICK)
                    (settingsFragment.requireActivity() as MainActivity).fetchGroupInfo(p.channelId, "get_detail_by_jid", true, null)
                }
                val viewLifecycleOwner = settingsFragment.viewLifecycleOwner
                // The coroutine runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch { ExploreClickCoroutine(settingsFragment).invoke() }
                return Unit
            }
        }
    }
}
