package app.ui.callbacks2

import android.view.View
import playback.ListenerRegistry
import viewcompat.CompatWindowInsets
import viewcompat.InsetsApplyListener

class BottomInsetsPaddingListener : ListenerRegistry.Event<PlaybackAnalyticsListener>, InsetsApplyListener {
    override fun invoke(listener: PlaybackAnalyticsListener) {
        // Nothing to notify.
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: CompatWindowInsets): CompatWindowInsets {
        // Pads the view's bottom by the insets of type mask 2.
        view.setPadding(0, 0, 0, windowInsetsCompat.impl.getInsets(2).bottom)
        return windowInsetsCompat
    }
}
