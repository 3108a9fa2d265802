package app.creategroup

import android.view.View
import androidx.navigation.findNavController
import app.keyboard.FeedbackPrompter
import app.ui.binding.EditorScreenBinding
import com.app.velvilix.conversation.main.calling.event.ListUpdateEvent
import com.app.velvilix.ui.groups.fragments.creategroup.CreateGroupFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import org.greenrobot.eventbus.EventBus

/**
 * Back navigation click listener
 */
class BackClickListener(private val fragment: CreateGroupFragment) :
    View.OnClickListener {

    /**
     * Order matters: hide the keyboard, post the current contacts so subscribers see the
     * selection, then navigate up.
     */
    override fun onClick(v: View?) {
        FeedbackPrompter.hideKeyboard(fragment)
        // The picks the participants picker made (its view model is the activity's).
        val contacts = fragment.viewModel.contacts
        // Post the updated contacts list
        EventBus.getDefault().post(ListUpdateEvent(contacts))
        // Assumes the fragment's binding is an EditorScreenBinding; any other binding makes the
        // cast throw.
        NavigationController.navigateUp(
            (fragment.viewDataBinding as EditorScreenBinding)
                .root.findNavController()
        )
    }
}
