package com.app.velvilix.ui.channels.channelinfo

import com.app.velvilix.bindXmppService
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import app.call.SecureSettings
import app.config3.CommunicationUrlHolder
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A channel's info opened as the chat's profile popup opens it (the channel made current, IndependentActivity keyed
 * with action_move_to_fragment_conversation_channel): the screen builds its ChannelInfoViewModel, whose first
 * subscription privilege (no role yet) hides the role sections once the screen is shown; the owner check reads its
 * string. The screen is resumed: its onResume reads the user's affiliation from the app's SQLCipher database.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelInfoFragmentTest {
    @Test
    fun profilePopupOpensTheChannelInfo() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val channel = Conversation("News", null, Jid.of("news@" + CommunicationUrlHolder.ConversationInfo.channelDomain), 2)
        VelvilixApp.getInstance().currentConversation = channel
        val intent = Intent(app, IndependentActivity::class.java)
            .putExtra("default_nav_host_key", R.id.action_move_to_fragment_conversation_channel)
        val activity = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.channelInfoFragment, activity.toolbarController.currentDestination!!.id)
        val info = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as ChannelInfoFragment
        assertEquals(Lifecycle.State.RESUMED, info.lifecycle.currentState)
        assertEquals(channel, info.conversation)
        assertEquals(View.GONE, info.viewDataBinding.roleSection.container.visibility)
        assertEquals(View.GONE, info.viewDataBinding.roleHeader.container.visibility)
    }
}
