package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.calling.event.ChannelMemberUpdateEvent
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.chat.activity.ChatActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A channel chat opens as the app opens it (ChatActivity.createIntent); the affiliation update the message parser
 * posts for the user switches the channel screen between owner (writes, records) and member.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelFragmentTest {
    @Test
    fun affiliationUpdateSwitchesBetweenOwnerAndMember() {
        val jid = "news@channels.example"
        val channel = Conversation("News", null, Jid.of(jid).asBareJid(), 0)
        val intent = ChatActivity.createIntent(RuntimeEnvironment.getApplication(), channel)
        // Only created: ChatActivity.onStart registers with EventBus, whose java artifact (pom) refuses to register
        // under Robolectric; the update is handed to the screen's subscriber as EventBus would hand it.
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).create().get()
        // ChatActivity's chat nav host has no graph in the resources yet: the screen is put where the host shows it.
        val fragment = ChannelFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.conversation = channel

        fragment.onChannelMemberUpdateEvent(ChannelMemberUpdateEvent(jid, "owner"))
        assertTrue(fragment.isAdminPrivilage)

        fragment.onChannelMemberUpdateEvent(ChannelMemberUpdateEvent(jid, "member"))
        assertFalse(fragment.isAdminPrivilage)

        // Another channel's update leaves this screen as it is.
        fragment.onChannelMemberUpdateEvent(ChannelMemberUpdateEvent("other@channels.example", "owner"))
        assertFalse(fragment.isAdminPrivilage)
    }
}
