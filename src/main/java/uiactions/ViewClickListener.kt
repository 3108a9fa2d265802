package uiactions

import android.view.View
import com.app.velvilix.ui.channels.createchannel.CreateChannelFragment

/** The emoji button beside the channel name shows or hides the emoji popup. */
class ViewClickListener(
    private val fragment: CreateChannelFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.channelFormView?.c()
    }
}
