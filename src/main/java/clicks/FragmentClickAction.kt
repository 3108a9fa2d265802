package clicks

import android.view.View
import com.app.velvilix.ui.channels.channelinfo.ChannelInfoFragment

/**
 * The channel screen's mute switch: a muted channel is unmuted at once, an unmuted one opens the
 * mute duration dialog.
 */
class FragmentClickAction(
    private val fragment: ChannelInfoFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val conversation = fragment.conversation ?: return
        if (conversation.isMuted) {
            fragment.memberViewModel.unMuteConversation(conversation)
            fragment.updateMuteState("", false)
        } else {
            fragment.showMuteDialog()
        }
    }
}
