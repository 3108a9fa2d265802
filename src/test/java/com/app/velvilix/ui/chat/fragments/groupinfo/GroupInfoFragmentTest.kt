package com.app.velvilix.ui.chat.fragments.groupinfo

import android.app.AlertDialog as PlatformAlertDialog
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.content.ContentValues
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.ui.binding.TripleData
import com.app.velvilix.R
import com.app.velvilix.conversation.main.persistance.GroupMembersDataBaseManager
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.xmpp.ChatLinkTest
import com.app.velvilix.conversation.main.xmpp.ChatServer
import com.app.velvilix.conversation.main.xmpp.MucLightRooms
import com.app.velvilix.conversation.main.xmpp.TestXmppClient
import com.app.velvilix.ui.addmember.AddMemberToGroupFragment
import com.app.velvilix.handBackPickedAndCropped
import com.app.velvilix.pictureApiServer
import com.app.velvilix.pointApiAt
import com.app.velvilix.conversation.main.ui.conversation.ReportContactDialogFragment
import com.app.velvilix.ui.chat.fragments.groupinfo.edit.GroupInfoEditFragment
import com.app.velvilix.ui.chat.fragments.groupinfo.groupmedia.GroupMediaFragment
import com.app.velvilix.ui.groups.fragments.FragmentManageAdminPermission
import com.app.velvilix.ui.groups.fragments.ManageGroupPermissionFragment
import com.app.velvilix.ui.invitelink.InviteByLinkFragment
import com.app.velvilix.ui.settings.fragment.profile.ProfilePhotoBottomSheetFragment
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The group info screen as a user reaches it: the group's chat opened from the chats list, its header tapped. Alice
 * (the app) is online on the local chat server with its group rooms (MucLightRooms); the group "Team" is made there
 * with alice as its admin and bob as a member; carol is another user, in alice's phone contacts.
 */
@RunWith(RobolectricTestRunner::class)
class GroupInfoFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val link = ChatLinkTest()

    private class Group(val rooms: MucLightRooms, val jid: String, val service: XmppConnectionService, val bob: String, val carol: String,
        val bobClient: TestXmppClient)

    private fun withGroup(block: (Group) -> Unit) {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val rooms = MucLightRooms(server.runtimeContext, "muclight")
            server.runtimeContext.registerComponent(rooms)
            val account = link.registerAs("alice", server)
            server.addUser("bob", "bob-secret")
            server.addUser("carol", "carol-secret")
            val service = link.connect(account)
            // The device is online (the member actions check the active network's internet capability).
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                TestXmppClient(server.port, server.domain, "carol", "carol-secret", server.certificate).use { carol ->
                    PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
                    PhoneContactsDataBaseManager.writableDatabase.insert("phone_contacts", null, ContentValues().apply {
                        put("name", "Carol"); put("number", "+971500000003"); put("j_id", carol.jid)
                    })
                    val room = "team-${System.nanoTime()}@muclight.${server.domain}"
                    rooms.create(room, "Team", account.jid.asBareJid().toString(), listOf(bob.jid))
                    link.waitFor { GroupMembersDataBaseManager.getGroupMemberByJID(room, bob.jid) }
                    try {
                        block(Group(rooms, room, service, bob.jid, carol.jid, bob))
                    } finally {
                        // The suite's tests share the database: the phone's contacts are left as found.
                        PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
                    }
                }
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /** The group's chat opened from the chats list and its header tapped: the screen on top of the chat's nav host. */
    private fun openInfo(): GroupInfoFragment {
        val chat = link.openFromChatsList("Team")
        chat.binding!!.titleLayout.performClick()
        idle()
        val host = chat.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        return link.waitFor { host.childFragmentManager.primaryNavigationFragment as? GroupInfoFragment }
    }

    /** The screen the chat's nav host shows above the info. */
    private fun GroupInfoFragment.shown(): Fragment =
        (requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** The screen's rows (info rows, then the members), laid out, once [until] holds for their texts. */
    private fun GroupInfoFragment.rows(until: (List<List<String>>) -> Boolean): List<View> = link.waitFor {
        val list = (viewDataBinding as TripleData).recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        rows.takeIf { until(it.map { row -> link.texts(row) }) }
    }

    private fun GroupInfoFragment.row(text: String): View = rows { r -> r.any { text in it } }.first { text in link.texts(it) }

    /** Taps the control showing [text] (the innermost view with a click listener around it). */
    private fun GroupInfoFragment.tap(text: String) {
        views(row(text)).last { it.hasOnClickListeners() && text in link.texts(it) }.performClick()
        idle()
    }

    /** Taps the control [control] gives where the screen shows it: in the activity's view tree, shown and with a size. */
    private fun GroupInfoFragment.tapShown(control: () -> View?) {
        val root = requireActivity().window.decorView
        link.waitFor { link.refreshed(); control()?.takeIf { c -> c in views(root) && c.isShown && c.width > 0 && c.height > 0 } }.performClick()
        idle()
    }

    /** The member rows' texts (the rows after the members' count). */
    private fun GroupInfoFragment.members(until: (List<List<String>>) -> Boolean): List<List<String>> {
        val count = app.getString(R.string.group_members)
        lateinit var members: List<List<String>>
        rows { r ->
            members = r.dropWhile { row -> row.none { it.startsWith(count) } }
            until(members)
        }
        return members
    }

    /** Picks [action] in the member actions list (the platform's single-choice dialog, in the actions' order). */
    private fun pick(action: GroupInfoFragment.ContactAction) {
        val dialog = link.waitFor { (ShadowDialog.getLatestDialog() as? PlatformAlertDialog)?.takeIf { it.isShowing } }
        val list: ListView = dialog.listView
        println("Member actions offered: ${(0 until list.adapter.count).map { list.adapter.getItem(it) }}")
        list.performItemClick(null, action.ordinal, action.ordinal.toLong())
        idle()
    }

    /** Taps the positive button of the confirmation the screen shows. */
    private fun confirm() {
        link.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * The members are listed (after their count), an admin marked; alice (admin) makes bob an admin and dismisses him,
     * adds carol from her contacts (the add members row, carol picked, done) and removes her: each change reaches the
     * server's room and shows in the list.
     */
    @Test
    fun membersAreListedAndChangedFromTheirRows() = withGroup { group ->
        val info = openInfo()
        println("Group info shows: " + info.members { it.any { row -> "bob" in row } })
        link.screenshot(info, "target/group-info.png")
        assertEquals("Team", (info.viewDataBinding as TripleData).tvGroupName.text.toString())

        info.row("bob").performClick()
        pick(GroupInfoFragment.ContactAction.MAKE_OR_DISMISS_AS_GROUP_ADMIN)
        link.waitFor { group.rooms.rooms[group.jid]!!.affiliations[group.bob]?.takeIf { it == "owner" } }
        val admin = info.members { m -> m.any { "bob" in it && app.getString(R.string.admin) in it } }
        println("Bob made admin: server ${group.rooms.rooms[group.jid]!!.affiliations}, list $admin")

        info.row("bob").performClick()
        pick(GroupInfoFragment.ContactAction.MAKE_OR_DISMISS_AS_GROUP_ADMIN)
        link.waitFor { group.rooms.rooms[group.jid]!!.affiliations[group.bob]?.takeIf { it == "member" } }
        val dismissed = info.members { m -> m.any { "bob" in it && app.getString(R.string.admin) !in it } }
        println("Bob dismissed as admin: server ${group.rooms.rooms[group.jid]!!.affiliations}, list $dismissed")

        info.tap(app.getString(R.string.add_members))
        val picker = link.waitFor { info.shown() as? AddMemberToGroupFragment }
        val contacts = picker.viewDataBinding.recyclerViewContacts
        val carolRow = link.waitFor {
            contacts.measure(0, 0); contacts.layout(0, 0, 1080, 4000)
            (0 until contacts.childCount).map { contacts.getChildAt(it) }.firstOrNull { "Carol" in link.texts(it) }
        }
        carolRow.performClick()
        picker.viewDataBinding.fabDone.performClick()
        idle()
        link.waitFor { group.rooms.rooms[group.jid]!!.affiliations[group.carol] }
        val added = info.members { m -> m.any { row -> row.any { "carol" in it.lowercase() } } }
        println("Carol added: server ${group.rooms.rooms[group.jid]!!.affiliations}, list $added")

        info.rows { r -> r.any { row -> row.any { "carol" in it.lowercase() } } }
            .first { row -> link.texts(row).any { "carol" in it.lowercase() } }.performClick()
        pick(GroupInfoFragment.ContactAction.REMOVE_FROM_GROUP)
        confirm()
        link.waitFor { group.rooms.rooms[group.jid]!!.affiliations.takeIf { group.carol !in it } }
        val removed = info.members { m -> m.none { row -> row.any { "carol" in it.lowercase() } } }
        println("Carol removed: server ${group.rooms.rooms[group.jid]!!.affiliations}, list $removed")
        assertTrue(removed.any { "bob" in it })
    }

    /**
     * In the add members picker carol, picked, shows as a chip in the selected strip; the chip's icon takes her out
     * again: her row in the contacts list shows unselected and the empty strip hides.
     */
    @Test
    fun aContactTakenOutOfTheSelectedStripShowsUnselected() = withGroup { _ ->
        val info = openInfo()
        info.tap(app.getString(R.string.add_members))
        val picker = link.waitFor { info.shown() as? AddMemberToGroupFragment }
        val contacts = picker.viewDataBinding.recyclerViewContacts
        val carolRow = { (0 until contacts.childCount).map { contacts.getChildAt(it) }.firstOrNull { "Carol" in link.texts(it) } }
        info.tapShown(carolRow)
        val strip = picker.viewDataBinding.recyclerViewSelected
        info.tapShown { (0 until strip.childCount).map { strip.getChildAt(it) }.firstOrNull { "Carol" in link.texts(it) }?.findViewById<View>(R.id.avatarIcon) }

        val selected = link.waitFor { link.refreshed(); carolRow() }.findViewById<View>(R.id.select_view).isSelected
        println("Carol taken out of the strip: row selected $selected, strip shown ${strip.visibility == View.VISIBLE}")
        assertFalse(selected)
        assertEquals(View.GONE, strip.visibility)
    }

    /**
     * The mute switch offers the mute's durations and mutes the chat for the one picked (its end shown under it);
     * turned off, it unmutes. Clear chat (confirmed) empties the chat. Exit group (confirmed) leaves the group on the
     * server; the info then offers only to delete it, and the deleted chat is gone from the chats list.
     */
    @Test
    fun muteClearChatLeaveAndDelete() = withGroup { group ->
        val conversation = group.service.conversations.first { it.jid.asBareJid().toString() == group.jid }
        group.bobClient.send("<message to='${group.jid}' type='groupchat' id='hello-1'><body>Hello team</body></message>")
        link.waitFor { conversation.messages.firstOrNull { it.body == "Hello team" } }
        val info = openInfo()

        val mute = views(info.row(app.getString(R.string.mute_notifications))).filterIsInstance<SwitchCompat>().single()
        mute.performClick()
        idle()
        val durations = link.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        val choices = (0 until durations.listView.adapter.count).map { durations.listView.adapter.getItem(it).toString() }
        durations.listView.performItemClick(null, 0, 0)
        confirm()
        val muted = link.waitFor { views(info.row(app.getString(R.string.mute_notifications))).filterIsInstance<TextView>()
            .firstOrNull { it.isShown && it.text.startsWith("Muted until") }?.text?.toString() }
        println("Mute offers $choices; muted: ${conversation.isMuted}, the switch ${mute.isChecked}, \"$muted\"")
        assertTrue(conversation.isMuted && mute.isChecked)
        mute.performClick()
        idle()
        println("Switched off: muted ${conversation.isMuted}")
        assertFalse(conversation.isMuted)

        info.tap(app.getString(R.string.clear_chat))
        confirm()
        link.waitFor { conversation.messages.takeIf { m -> m.none { it.body == "Hello team" } } }
        println("Chat cleared: ${conversation.messages.map { it.body }}")

        info.tap(app.getString(R.string.exit_group))
        confirm()
        link.waitFor { group.rooms.rooms[group.jid]!!.affiliations.takeIf { "alice@${group.bob.substringAfter("@")}" !in it } }
        val left = info.rows { r -> r.any { app.getString(R.string.delete_group) in it } }.map { link.texts(it) }
        println("Left: server ${group.rooms.rooms[group.jid]!!.affiliations}; the info shows $left")
        info.tap(app.getString(R.string.delete_group))
        confirm()
        assertTrue(info.requireActivity().isFinishing)
        val rows = link.chatsListRows(link.chatsList()) { r -> r.none { "Team" in it } }
        println("Deleted: the chats list shows $rows")
    }

    /**
     * The edit button opens the edit screen; a new name and description saved there reach the server's room, the info
     * and, back in the chat, its header.
     */
    @Test
    fun nameAndDescriptionEditedAndSaved() = withGroup { group ->
        val info = openInfo()
        (info.viewDataBinding as TripleData).button.performClick()
        idle()
        val edit = link.waitFor { info.shown() as? GroupInfoEditFragment }
        val form = edit.viewDataBinding!!
        form.nameInput.setText("Weekend crew")
        val description = link.waitFor {
            form.recycler.measure(0, 0); form.recycler.layout(0, 0, 1080, 2000)
            views(form.recycler).filterIsInstance<android.widget.EditText>().firstOrNull()
        }
        description.setText("Plans for Saturday")
        form.header.toolbar.menu.performIdentifierAction(R.id.save, 0)
        idle()
        val room = link.waitFor { group.rooms.rooms[group.jid]!!.takeIf { it.name == "Weekend crew" && it.configuration["room_description"] != null } }
        println("Saved on the server: \"${room.name}\", \"${room.configuration["room_description"]}\"")
        assertEquals("Plans for Saturday", room.configuration["room_description"])
        link.waitFor { info.takeIf { it.isResumed && (it.viewDataBinding as TripleData).tvGroupName.text.toString() == "Weekend crew" } }
        val shown = info.rows { r -> r.any { "Plans for Saturday" in it } }.map { link.texts(it) }.first()
        println("The info shows: ${(info.viewDataBinding as TripleData).tvGroupName.text} $shown")
        val activity = info.requireActivity()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val chat = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
        val header = link.waitFor { chat.binding?.titleText?.text?.toString()?.takeIf { it == "Weekend crew" } }
        println("The chat's header: $header")
    }

    /**
     * On the edit screen the group's picture opens the photo source sheet; its gallery row asks the picker, the picture
     * handed back goes to the cropper and the cropped one is shown and uploaded (the local API server keeps it under a
     * link named after it): the link is the group's picture, on the server's room too. Tapped again, the sheet offers
     * delete, which (confirmed) removes it there and asks the API server to delete it.
     */
    @Test
    fun pictureFromTheGalleryUploadedAndDeleted() = withGroup { group ->
        val asked = java.util.concurrent.LinkedBlockingQueue<String>()
        val api = pictureApiServer(asked)
        try {
            val conversation = group.service.conversations.first { it.jid.asBareJid().toString() == group.jid }
            val info = openInfo()
            (info.viewDataBinding as TripleData).button.performClick()
            idle()
            val edit = link.waitFor { info.shown() as? GroupInfoEditFragment }
            val sheet = openSheet(edit)
            assertEquals(View.GONE, sheet.deleteRow.visibility)
            sheet.galleryRow.performClick()
            idle()
            handBackPickedAndCropped(edit.requireActivity(), "group.png")
            val upload = asked.poll(20, TimeUnit.SECONDS)
            val picture = link.waitFor { group.rooms.rooms[group.jid]!!.configuration["image_url"] }
            println("The API server got: $upload; the room's picture: $picture, the app's ${conversation.picture}; " +
                "the edit screen shows ${edit.viewDataBinding!!.avatarImage.drawable}")
            assertTrue(upload!!.startsWith("POST /uploadGroupImage?podcastId=${conversation.uuid}"))
            assertTrue(picture.startsWith("http://${api.address.hostString}/images/") && picture == conversation.picture)
            assertTrue(edit.viewDataBinding!!.avatarImage.drawable is BitmapDrawable)

            val again = openSheet(edit)
            assertEquals(View.VISIBLE, again.deleteRow.visibility)
            again.deleteRow.performClick()
            idle()
            confirm()
            link.waitFor { group.rooms.rooms[group.jid]!!.configuration["image_url"]?.takeIf { it.isEmpty() } }
            val deleted = asked.poll(20, TimeUnit.SECONDS)
            println("Deleted: the API server got $deleted; the app's picture \"${conversation.picture}\"")
            assertTrue(deleted!!.startsWith("POST /deleteProfileImage") && group.jid in Uri.decode(deleted) && picture in Uri.decode(deleted))
            assertEquals("", conversation.picture)
        } finally {
            api.stop(0)
        }
    }

    /** Taps the edit screen's picture: the photo source sheet it opens, with its rows as shown. */
    private fun openSheet(edit: GroupInfoEditFragment): app.ui.binding.BottomSheetProfilePhotoBinding {
        edit.viewDataBinding!!.avatarImage.performClick()
        idle()
        val sheet = link.waitFor { edit.parentFragmentManager.fragments.filterIsInstance<ProfilePhotoBottomSheetFragment>().firstOrNull { it.isResumed } }
            .viewDataBinding
        val rows = listOf(sheet.galleryRow, sheet.cameraRow, sheet.avatarRow, sheet.deleteRow).filter { it.visibility == View.VISIBLE }
        println("The picture's sheet: \"${sheet.titleText.text}\", rows ${rows.map { it.text }}")
        assertEquals(app.getString(R.string.group_picture), sheet.titleText.text.toString())
        return sheet
    }

    /**
     * The invite via link row shows the group's link (the server's), shares it and resets it to a new one; group
     * settings open, and their admins (the last row), and the media; report group sends the report (reason, the group) to the API
     * server.
     */
    @Test
    fun inviteLinkSettingsMediaAndReport() = withGroup { group ->
        val reports = java.util.concurrent.LinkedBlockingQueue<String>()
        val api = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        api.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            reports.add("${exchange.requestMethod} ${exchange.requestURI.path} $body")
            val reply = "{\"status\":true,\"message\":\"Reported ${JsonParser.parseString(body).asJsonObject["item"].asString}\"}".toByteArray()
            exchange.sendResponseHeaders(200, reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        api.start()
        try {
            pointApiAt(api.address)
            val info = openInfo()
            info.tap(app.getString(R.string.subscribers_invite_via_link))
            val invite = link.waitFor { info.shown() as? InviteByLinkFragment }
            val first = group.rooms.rooms[group.jid]!!.configuration["link"]!!
            val shownLink = link.waitFor { invite.viewDataBinding.linkText.text?.toString()?.takeIf { first in it } }
            println("Invite link made on the server: $first; shown: $shownLink")
            val options = invite.viewDataBinding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 2000) }
            options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val shared = shadowOf(invite.requireActivity()).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
                .getStringExtra(android.content.Intent.EXTRA_TEXT)
            println("Shared: $shared")
            assertEquals(shownLink, shared)
            // The reset row is the one the user finds by its label.
            (0 until options.childCount).map { options.getChildAt(it) }
                .first { app.getString(R.string.reset_link) in link.texts(it) }.performClick()
            idle()
            confirm()
            val reset = link.waitFor { group.rooms.links.entries.firstOrNull { it.value == group.jid && it.key != first }?.key }
            val newShown = link.waitFor { invite.viewDataBinding.linkText.text?.toString()?.takeIf { reset in it } }
            println("Reset on the server to $reset; shown: $newShown")
            info.requireActivity().onBackPressedDispatcher.onBackPressed()
            idle()

            info.tap(app.getString(R.string.group_settings))
            val settings = link.waitFor { info.shown() as? ManageGroupPermissionFragment }
            val settingRows = settings.viewDataBinding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 2000) }
            println("Group settings show: ${(0 until settingRows.childCount).map { link.texts(settingRows.getChildAt(it)) }}")
            (0 until settingRows.childCount).map { settingRows.getChildAt(it) }.last { link.texts(it).isNotEmpty() }.performClick()
            idle()
            val admins = link.waitFor { info.shown() as? FragmentManageAdminPermission }
            println("Its last row opens ${admins.javaClass.simpleName}")
            // Its strip of admins holds the group's admin: alice, the user ("Me").
            val strip = link.waitFor {
                val list = admins.viewDataBinding.contactList
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
                list.layout(0, 0, 1080, list.measuredHeight)
                (0 until list.childCount).flatMap { link.texts(list.getChildAt(it)) }.takeIf { it.isNotEmpty() }
            }
            println("Its admins: $strip")
            assertTrue(app.getString(R.string.me) in strip)
            // Each screen's header picture takes the user back a screen: the admins to the settings, these to the info.
            info.tapShown { (info.shown() as? FragmentManageAdminPermission)?.takeIf { it.view != null }?.viewDataBinding?.header?.avatarImage }
            info.tapShown { (info.shown() as? ManageGroupPermissionFragment)?.takeIf { it.view != null }?.viewDataBinding?.profileHeader?.avatarImage }
            info.tap(app.getString(R.string.chat_shared_medias))
            val media = link.waitFor { info.shown() as? GroupMediaFragment }
            println("Media opens: ${media.javaClass.simpleName}")
            info.requireActivity().onBackPressedDispatcher.onBackPressed()
            idle()

            info.tap(app.getString(R.string.report_group))
            val report = link.waitFor { info.parentFragmentManager.fragments.filterIsInstance<ReportContactDialogFragment>().firstOrNull() }
            val form = report.viewDataBinding
            form.spinnerReport.setSelection(form.spinnerReport.adapter.count - 1)
            idle()
            form.textInputOthers.setText("Spam in the group")
            form.tvSubmit.performClick()
            val sent = reports.poll(20, TimeUnit.SECONDS)
            println("The API server got: $sent")
            assertTrue(sent!!.startsWith("POST /reportConversation") && group.jid in sent && "Spam in the group" in sent)
        } finally {
            api.stop(0)
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
