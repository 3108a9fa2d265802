package channelform

import android.view.KeyEvent
import android.view.View
import com.app.velvilix.ui.channels.createchannel.CreateChannelFragment

/** The channel name is one line: the enter key is consumed instead of adding a line break. */
class KeyHandler(private val fragment: CreateChannelFragment) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_ENTER
}
