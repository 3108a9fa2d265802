/*
 * Routes one callback argument by the kind fixed at construction. Kind 0 passes four audio message
 * event types on to the matching SearchAllFragment methods. Any other kind ignores the argument
 * and pops the navigation back stack.
 */
package app.search2

import androidx.navigation.fragment.findNavController
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.ui.channels.subscribers.SubscribersFragment
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

/**
 * Callback shared by two fragments: [kind] 0 forwards audio events to a [SearchAllFragment],
 * any other value navigates back from a [SubscribersFragment].
 */
class SearchAllEventHandler(val fragment: BaseFragment<*>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // With kind 0, either cast throws ClassCastException if the argument is not an
                // Events or the fragment is not a SearchAllFragment. Events of any other subtype
                // fall through every branch and do nothing.
                val event = arg as Events
                val searchFragment = fragment as SearchAllFragment
                if (event is Events.AudioMessageStartPlayback) {
                    searchFragment.audioMessageStartPlayback(event)
                } else if (event is Events.AudioMessageResumePlayback) {
                    searchFragment.audioMessageResumePlayback(event)
                } else if (event is Events.AudioMessageStatusUpdate) {
                    searchFragment.audioMessageStatusUpdate(event)
                } else if (event is Events.AudioMessageViewRecycled) {
                    searchFragment.audioMessageViewRecycled(event)
                }
            }
            else -> {
                (fragment as SubscribersFragment).findNavController().popBackStack()
            }
        }
    }
}
