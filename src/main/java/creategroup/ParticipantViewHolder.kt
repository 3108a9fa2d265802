/*
 * Removes a participant from the group being created when its avatar icon is tapped. The click
 * drops the participant's bare JID from the fragment's participantJids and removes the entry from
 * the view model's list. It then tells the adapter which row went and rewrites the count label.
 * Once the list is empty, it posts a ListUpdateEvent and leaves the screen.
 */
package creategroup

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.FeedbackPrompter
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import app.ui.binding.AvatarRowBinding
import app.ui.binding.EditorScreenBinding
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.ListUpdateEvent
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.groups.fragments.creategroup.CreateGroupFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import java.text.NumberFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class ParticipantViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
    val binding: AvatarRowBinding = AvatarRowBinding.bind(view)
    var fragment: CreateGroupFragment? = null
    override fun onClick(view: View) {
        // No fragment is set until the adapter binds this holder, so a click on an unbound holder
        // does nothing.
        val fragment = fragment ?: return
        val pos = absoluteAdapterPosition
        // NO_POSITION means the row has no place in the adapter right now, so there is nothing to
        // remove.
        if (pos == RecyclerView.NO_POSITION) return
        // Hide keyboard
        FeedbackPrompter.hideKeyboard(fragment)
        // The picker's picks: the participant taken out here is no longer picked there either.
        val viewModel = fragment.viewModel
        val participantJids = fragment.participantJids
        val item = viewModel.participants[pos]
        val jIdObject = item.jIdObject
        participantJids.remove(Jid.of(jIdObject?.asBareJid().toString()))
        viewModel.participants.removeAt(pos)
        fragment.participantListAdapter.notifyItemRemoved(pos)

        // Update label
        val size = viewModel.participants.size
        // For example, removing one of three participants leaves size 2, which is formatted with
        // the device locale's digits.
        val labelOne = (fragment.viewDataBinding as EditorScreenBinding).labelOne
        labelOne.text = fragment.getString(
            R.string.number_of_participant,
            NumberFormat.getInstance(Locale.getDefault()).format(size)
        )
        if (size == 0) {
            EventBus.getDefault().post(ListUpdateEvent(viewModel.participants))
            val windowDecorView =
                (fragment.viewDataBinding as EditorScreenBinding).root as View
            val navigationHelper =
                Navigation.findNavController(windowDecorView)
            // A NavHostController goes through the instrumented popBackStack helper, and any other
            // controller navigates up.
            if (navigationHelper !is NavHostController) navigationHelper.navigateUp() else {
                NavigationController.popBackStack(navigationHelper)
            }
        }
    }
}
