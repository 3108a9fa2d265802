package com.app.velvilix.ui.channels.createchannel

import com.app.velvilix.awaitMain
import com.app.velvilix.bindXmppService
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The new chat screen (the chats screen's new-item menu's "New chat", in IndependentActivity) shows its new channel
 * option; tapped, it goes on to the channel graph's first screen: the new channel's details.
 */
@RunWith(RobolectricTestRunner::class)
class CreateChannelFragmentTest {
    @Test
    fun newChannelOptionOpensTheChannelDetails() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, awaitMain("the first screen") { shadowOf(splash).nextStartedActivity }).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<View>(R.id.new_item_button).performClick()
        val menu = (shadowOf(app).latestPopupWindow.contentView as RecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        (0 until menu.childCount).map { menu.getChildAt(it) }
            .first { row -> ArrayList<View>().also { row.findViewsWithText(it, app.getString(R.string.new_chat), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
            .performClick()

        val next = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(IndependentActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val option = screen.findViewById<View>(R.id.newChannel)
        assertTrue("the new channel option shows", option.isShown && option.width > 0 && option.height > 0)
        com.galtero.sdk.ui.fragments.profile.saveScreen(screen, "target/new-chat-options.png")
        option.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.channelNavGraph, screen.toolbarController.currentDestination!!.parent!!.id)
        val details = screen.navHostFragment.childFragmentManager.primaryNavigationFragment
        assertTrue("the channel details show: $details", details is CreateChannelFragment && details.view != null)
    }
}
