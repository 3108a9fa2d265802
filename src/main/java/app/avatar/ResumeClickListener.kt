/*
 * Routes a click by mode: mode 0 sends a resume-playback event for the Message tagged on the
 * clicked view's ConstraintLayout parent through the audio holder's handler. Any other mode
 * navigates from the contacts fragment target to the compliant-details destination.
 */
package app.avatar

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.ui.indepedent.fragment.IndependentContactsFragment

class ResumeClickListener(
    private val target: Any,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val parent = view.parent as ConstraintLayout
                val taggedMessage = parent.tag as? Message
                (target as AudioMessageViewHolder<*>).event.invoke(Events.AudioMessageResumePlayback(taggedMessage, parent))
            }

            else -> {
                // The target's class must match the mode, or the cast throws ClassCastException.
                val fragment = target as IndependentContactsFragment
                fragment.findNavController().navigate(
                    R.id.compliantDetailsFragment,
                    Bundle().apply {
                        // The destination receives a fixed key and a localized title; no
                        // navigation options or extras are passed.
                        putString("key", "MAIN_SETTINGS")
                        putString("title", fragment.getString(R.string.text_compliant_details))
                    },
                    null,
                    null
                )
            }
        }
    }
}
