package com.app.velvilix.ui.qrcode.qrcodegroup

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.call.SecureSettings
import app.qrcode.AccountCheckDialogListener
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.calling.event.GroupLinkReset
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A group's invite QR code screen, opened as InviteByLinkFragment's QR code item opens it (its action, with the
 * group's uuid and invite link). The screen asks the QR code service for the code of the link's id; that service's
 * paths are not in the tree, so Retrofit refuses and the screen shows the error. Resetting the link hands the
 * reset IQ to the XMPP service; the room's new link (the config change MucHelper posts) makes the screen ask for
 * the new link's code.
 */
@RunWith(RobolectricTestRunner::class)
class GroupQRCodeFragmentTest {
    private fun awaitDialog() {
        for (i in 0 until 150) {
            if (ShadowDialog.getLatestDialog()?.isShowing == true) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun groupCodeIsRequestedAndItsLinkReset() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        // Sharing and resetting the link need the network.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val service = bindXmppService(app)
        val account = Account(Jid.of("me@velvilix.example"), "secret", null)
        account.setStatus(Account.State.ONLINE)
        service.accounts.add(account)
        val group = Conversation("Team", account, Jid.of("team@groups.example"), 1)
        group.setAttribute("group_link", "https://velvilix.example/invite/Ab12")
        group.setAttribute("admin_only", "1")
        service.conversations.add(group)
        VelvilixApp.getInstance().currentConversation = group
        val intent = Intent(app, IndependentActivity::class.java)
            .putExtra("default_nav_host_key", R.id.action_inviteByLinkFragment_to_QrDialogFragment)
            .putExtra("extra_conversation", group.uuid)
            .putExtra("link", group.getAttribute("group_link"))
            .putExtra("is_from_channel", false)
        val activity = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as GroupQRCodeFragment
        val binding = fragment.viewDataBinding
        awaitDialog()
        println("group QR screen: \"${binding.profileHeader.nameText.text}\" for \"${binding.avatarProfile.subtitle.text}\"; " +
            "the code request refused: error dialog shown=${ShadowDialog.getLatestDialog()?.isShowing}, progress ${binding.avatarProfile.progress.visibility}")
        org.robolectric.shadows.ShadowLog.getLogs().filter { it.type >= android.util.Log.WARN }.takeLast(8).forEach { println("  log ${it.tag}: ${it.msg} ${it.throwable ?: ""}") }
        assertEquals("Team", binding.avatarProfile.subtitle.text.toString())

        // The reset, confirmed in the menu's dialog: the room is asked for a new link.
        AccountCheckDialogListener(fragment).onPositiveButtonClicked()
        val iq = service.pendingIqPackets.last().first
        println("reset IQ handed to the service: $iq")
        assertEquals(IqPacket.TYPE.SET, iq.type)
        assertEquals("team@groups.example", iq.to.toString())
        assertTrue(iq.hasChild("link"))

        // The room reports its new link as a config change (MucHelper posts it): the screen keeps it and asks for
        // the new link's code.
        EventBus.getDefault().post(GroupLinkReset("https://velvilix.example/invite/Cd34"))
        shadowOf(Looper.getMainLooper()).idle()
        val link = GroupQRCodeFragment::class.java.getDeclaredField("link").apply { isAccessible = true }.get(fragment)
        println("new link from the room: group_link=${group.getAttribute("group_link")}, screen's link=$link")
        assertEquals("https://velvilix.example/invite/Cd34", link)
    }
}
