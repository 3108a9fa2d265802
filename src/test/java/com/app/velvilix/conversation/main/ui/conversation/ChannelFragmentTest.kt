package com.app.velvilix.conversation.main.ui.conversation

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.calling.event.ChannelMemberUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.chat.activity.ChatActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A channel chat opens as the app opens it (ChatActivity.createIntent); the affiliation update the message parser
 * posts for the user switches the channel screen between owner (writes, records) and member.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelFragmentTest {
    @Test
    fun affiliationUpdateSwitchesBetweenOwnerAndMember() {
        val jid = "news@channels.example"
        val channel = Conversation("News", null, Jid.of(jid).asBareJid(), 2)
        VelvilixApp.getInstance().currentConversation = channel
        val intent = ChatActivity.createIntent(RuntimeEnvironment.getApplication(), channel)
        // Only created: ChatActivity.onStart registers with EventBus, whose java artifact (pom) refuses to register
        // under Robolectric; the update is handed to the screen's subscriber as EventBus would hand it.
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The channel (mode 2) shows in the chat's nav host as the channel screen.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as ChannelFragment
        assertSame(channel, fragment.conversation)

        fragment.onChannelMemberUpdateEvent(ChannelMemberUpdateEvent(jid, "owner"))
        assertTrue(fragment.isAdminPrivilage)

        fragment.onChannelMemberUpdateEvent(ChannelMemberUpdateEvent(jid, "member"))
        assertFalse(fragment.isAdminPrivilage)

        // Another channel's update leaves this screen as it is.
        fragment.onChannelMemberUpdateEvent(ChannelMemberUpdateEvent("other@channels.example", "owner"))
        assertFalse(fragment.isAdminPrivilage)
    }
}
