package com.app.velvilix.ui.qrcode.qrcodegroup

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.di.AppComponent
import app.call.bridge.ChatUtils2
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.calling.event.GroupLinkReset
import com.app.velvilix.conversation.main.entities.Account
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.conversation.main.xmpp.stanzas.IqPacket
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.qrcode.QrCodeServer
import com.app.velvilix.ui.qrcode.QrCodeServer.Companion.shownCode
import com.app.velvilix.ui.qrcode.QrCodeServer.Companion.until
import java.io.File
import kotlinx.coroutines.job
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A group's invite QR code screen, opened as InviteByLinkFragment's QR code item opens it (its action, with the
 * group's uuid and invite link). The screen asks the QR code service (a local server, QrCodeServer) for the code of
 * the link's id and shows the image it returns; the code reads as the invite link the invite screen shares. The
 * menu's reset hands the reset IQ to the XMPP service; the room's new link (the config change MucHelper posts) makes
 * the screen show the new link's code.
 */
@RunWith(RobolectricTestRunner::class)
class GroupQRCodeFragmentTest {
    private val groupBase = "https://join.example/group"

    /** Opens the group's QR code screen as InviteByLinkFragment's QR code item does; the XMPP service and the screen. */
    private fun openGroupQrScreen(): Pair<XmppConnectionService, GroupQRCodeFragment> {
        val app = RuntimeEnvironment.getApplication()
        // As on a device, a missing or unreadable image file decodes to no bitmap (the screen's cache check).
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val settings = ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get()
        settings.putBoolean("user_registration_status", true)
        // The remote config's group-code base, as ChatUtils2 stores it (the settings encrypt through the
        // AndroidKeyStore, which the host lacks: it is put where a read finds it first, the decrypted cache).
        settings.memoryCache["addToGroupQRCodeBaseUrl"] = groupBase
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
        val fragment = activity.navHostFragment.childFragmentManager.primaryNavigationFragment as GroupQRCodeFragment
        return service to fragment
    }

    @Test
    fun groupsCodeReadsAsItsInviteLinkAndAResetGivesANewOne() = QrCodeServer(groupBase).use { server ->
        val (service, fragment) = openGroupQrScreen()
        val binding = fragment.viewDataBinding
        val code = shownCode(binding.avatarProfile.icon, "qr-group-code.png")
        println("group QR screen: \"${binding.avatarProfile.subtitle.text}\", asked ${server.requests.poll()}, shows a code " +
            "reading \"$code\" (saved as target/qr-group-code.png)")
        assertEquals("Team", binding.avatarProfile.subtitle.text.toString())
        assertEquals(ChatUtils2.buildQrCodeUrl(groupBase, "https://velvilix.example/invite/Ab12"), code)

        // The menu's reset, confirmed in its dialog: the room is asked for a new link.
        binding.profileHeader.toolbar.menu.performIdentifierAction(R.id.item_reset_link, 0)
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { service.pendingIqPackets.isNotEmpty() }
        val iq = service.pendingIqPackets.last().first
        println("reset IQ handed to the service: $iq")
        assertEquals(IqPacket.TYPE.SET, iq.type)
        assertEquals("team@groups.example", iq.to.toString())

        // The room reports its new link as a config change (MucHelper posts it): the screen shows the new link's code.
        EventBus.getDefault().post(GroupLinkReset("https://velvilix.example/invite/Cd34"))
        val newCode = shownCode(binding.avatarProfile.icon, "qr-group-code-reset.png")
        println("new link from the room: asked ${server.requests.poll()}, the code now reads \"$newCode\"")
        assertEquals(ChatUtils2.buildQrCodeUrl(groupBase, "https://velvilix.example/invite/Cd34"), newCode)
    }

    @Test
    fun sharingTheCodeClearsOldSharesButKeepsTheAppsOtherCachedFiles() = QrCodeServer(groupBase).use {
        val (_, fragment) = openGroupQrScreen()
        val binding = fragment.viewDataBinding
        until { binding.avatarProfile.icon.drawable is BitmapDrawable }
        val cache = fragment.requireContext().cacheDir
        val endedCalls = File(cache, "calls_ended.txt").apply { writeText("call-1\n") }
        val oldShare = File(cache, "qr_code_share_1700000000000.jpeg").apply { writeText("an earlier share") }

        tapMenuItem(binding.profileHeader.toolbar, R.id.item_share)
        until { fragment.viewModel.viewModelScope.coroutineContext.job.children.none() }
        // FileProvider keeps the share's paths for the process; the suite's later tests each have their own data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        println("cache after sharing: ${cache.list()?.sorted()}, started ${shadowOf(fragment.requireActivity()).nextStartedActivity}")
        assertTrue("the ended calls file the app keeps in its cache is still there", endedCalls.exists())
        assertFalse("the earlier share file is removed", oldShare.exists())
    }

    /** Taps the toolbar's menu item [itemId] as a finger does: "More options", then the item's row, each shown and with a size. */
    private fun tapMenuItem(toolbar: Toolbar, itemId: Int) {
        val more = ArrayList<View>().also {
            toolbar.findViewsWithText(it, toolbar.context.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        }.single()
        tapShown(more) { more.performClick() }
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val position = (0 until list.count).first { (list.getItemAtPosition(it) as MenuItem).itemId == itemId }
        val row = list.getChildAt(position - list.firstVisiblePosition)
        tapShown(row) { list.performItemClick(row, position, list.getItemIdAtPosition(position)) }
    }

    /** Taps [view] with [click] as the user does: shown, with a size. */
    private fun tapShown(view: View, click: () -> Unit) {
        assertTrue("shown with a size", view.isShown && view.width > 0 && view.height > 0)
        click()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
