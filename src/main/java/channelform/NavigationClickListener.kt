package channelform

import android.view.View
import com.app.velvilix.ui.channels.createchannel.CreateChannelFragment

/** The toolbar's up arrow goes back the way the system back key does on this screen. */
class NavigationClickListener(private val fragment: CreateChannelFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.handleBackNavigation()
    }
}
