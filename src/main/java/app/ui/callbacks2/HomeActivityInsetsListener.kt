/*
 * Acts as a no-op ExoPlayer listener-set event and as an insets listener that pads the view's
 * bottom by the bottom insets of type mask 2, returning the insets unchanged.
 */
package app.ui.callbacks2

import android.view.View
import com.galtero.sdk.ui.navigation.HomeActivity
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ListenerSet
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener

class HomeActivityInsetsListener : ListenerSet.Event<AnalyticsListener>, OnApplyWindowInsetsListener {
    override fun invoke(listener: AnalyticsListener) {
        // Nothing to notify.
    }

    override fun onApplyWindowInsets(view: View, windowInsetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        val unused = HomeActivity.instanceCounter
        // Zeroes left, top and right padding, overwriting any the view had.
        view.setPadding(0, 0, 0, windowInsetsCompat.getInsets(2).bottom)
        return windowInsetsCompat
    }
}
