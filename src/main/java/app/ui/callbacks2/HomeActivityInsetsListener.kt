package app.ui.callbacks2

import android.view.View
import com.galtero.sdk.ui.navigation.HomeActivity
import playback.ListenerRegistry
import viewcompat.CompatWindowInsets
import viewcompat.InsetsApplyListener

class HomeActivityInsetsListener : ListenerRegistry.Event<PlaybackAnalyticsListener>, InsetsApplyListener {
    override fun invoke(listener: PlaybackAnalyticsListener) {
        // Nothing to notify.
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: CompatWindowInsets): CompatWindowInsets {
        val unused = HomeActivity.instanceCounter
        view.setPadding(0, 0, 0, windowInsetsCompat.impl.getInsets(2).bottom)
        return windowInsetsCompat
    }
}
