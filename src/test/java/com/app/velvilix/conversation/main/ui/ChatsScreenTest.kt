package com.app.velvilix.conversation.main.ui

import com.app.velvilix.failingOnAppThrows
import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.call.bridge.ContactDialogFragment
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.awaitMain
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.ui.conversation.admin.AdminFragment
import com.app.velvilix.conversation.main.ui.fragments.common.ConversationOverviewBaseFragment
import com.app.velvilix.conversation.main.xmpp.ChatLinkTest
import com.app.velvilix.conversation.main.xmpp.ChatServer
import com.app.velvilix.conversation.main.xmpp.TestXmppClient
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.chat.fragments.archivechats.ArchiveChatsFragment
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.indepedent.profilepopup.ProfileDialogActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.main.fragment.contacts.ContactsFragment
import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The chats screen as a registered user has it, with the chat link up (ChatLinkTest's server and helpers): starting
 * a chat from the Contacts tab's card and from the new chat screen of the top bar's new-item menu, the selection bar
 * on a long-pressed chat and the archived chats list, the profile card of a row's picture, the empty Chats tab's
 * button, the official account's chat.
 */
@RunWith(RobolectricTestRunner::class)
class ChatsScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Alice registered and online on a local chat server, bob and carol known to it and online as plain clients. */
    private fun withChatLink(block: (ChatServer, XmppConnectionService, TestXmppClient, TestXmppClient) -> Unit) {
        ChatServer(app.getString(R.string.chat_server_domain)).use { server ->
            val link = ChatLinkTest()
            val account = link.registerAs("alice", server)
            ConversationDataBaseManager.writableDatabase.delete("conversations", null, null)
            server.addUser("bob", "bob-secret")
            server.addUser("carol", "carol-secret")
            val service = link.connect(account)
            TestXmppClient(server.port, server.domain, "bob", "bob-secret", server.certificate).use { bob ->
                TestXmppClient(server.port, server.domain, "carol", "carol-secret", server.certificate).use { carol ->
                    block(server, service, bob, carol)
                }
            }
            service.accounts[0].xmppConnection?.disconnect()
        }
    }

    /** [from] writes to alice; her chat with him exists once the text arrives. */
    private fun texts(service: XmppConnectionService, from: TestXmppClient, text: String): Conversation {
        val alice = service.accounts[0].jid.asBareJid()
        from.send("<message to='$alice' type='chat' id='${text.hashCode()}'><body>$text</body></message>")
        return awaitMain("$text in a chat") { service.conversations.firstOrNull { c -> c.messages.any { it.body == text } } }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun shown(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun chats(main: MainActivity) = shown(main) as ConversationsOverviewFragment

    /** The chats tab the pager shows. */
    private fun tab(main: MainActivity) = chats(main).childFragmentManager.fragments
        .filterIsInstance<ConversationOverviewBaseFragment>().first { it.isResumed }

    private fun bar(main: MainActivity) = chats(main).requireView().findViewById<Toolbar>(R.id.toolbar_conversations)

    /** The texts a view shows, in view order. */
    private fun textsOf(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list's rows laid out, once [ready] accepts them. */
    private fun rows(list: RecyclerView, ready: (List<View>) -> Boolean = { it.isNotEmpty() }): List<View> = awaitMain("the list's rows") {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }.takeIf(ready)
    }

    private fun row(list: RecyclerView, text: String): View = rows(list) { r -> r.any { text in textsOf(it) } }.first { text in textsOf(it) }

    private fun chatRows(main: MainActivity) = tab(main).fragmentBinding!!.recyclerViewConversationOverview

    /**
     * Bob is in the phone's contacts (as contact sync matches him to his address). On the Contacts tab his row opens
     * his card, whose message button opens the chat with him; the top bar's new-item menu opens the new chat screen,
     * where his row opens the chat with him too.
     */
    @Test
    fun aContactPickedFromTheContactsTabOrTheNewChatScreenOpensTheChatWithHim() = withChatLink { server, _, bob, _ ->
        PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
        PhoneContactsDataBaseManager.writableDatabase.insert("phone_contacts", null, ContentValues().apply {
            put("name", "Bob"); put("number", "+971500000002"); put("j_id", bob.jid)
        })
        val main = startMain()
        main.viewDataBinding.navBar.bottomNavigation.selectedItemId = R.id.contactsFragment
        idle()
        row((shown(main) as ContactsFragment).getRecyclerView()!!, "Bob").performClick()
        val card = awaitMain("the contact card") { main.supportFragmentManager.findFragmentByTag(ContactDialogFragment.TAG) as? ContactDialogFragment }
        println("Bob's card shows: ${textsOf(card.dialog!!.window!!.decorView)}")
        card.dialog!!.findViewById<View>(R.id.imageViewMessageIcon).performClick()
        val fromCard = shadowOf(main).nextStartedActivity
        println("The card's message button opens ${fromCard.component!!.shortClassName} on ${fromCard.getStringExtra(ChatActivity.CONVERSATION_KEY)}")
        assertEquals(ChatActivity::class.java.name, fromCard.component!!.className)
        assertEquals(bob.jid, fromCard.getStringExtra(ChatActivity.CONVERSATION_KEY))
        val chat = Robolectric.buildActivity(ChatActivity::class.java, fromCard).setup().get()
        assertEquals(bob.jid, chat.chatViewModel.conversation!!.jid.asBareJid().toString())

        // The new chat screen, from the top bar's new-item menu.
        main.viewDataBinding.navBar.bottomNavigation.selectedItemId = R.id.nav_home
        idle()
        chats(main).requireView().findViewById<View>(R.id.new_item_button).performClick()
        val menu = shadowOf(app).latestPopupWindow.contentView as RecyclerView
        println("The new-item menu: ${rows(menu).map { textsOf(it) }}")
        row(menu, app.getString(R.string.new_chat)).performClick()
        val newChat = shadowOf(main).nextStartedActivity
        assertEquals(IndependentActivity::class.java.name, newChat.component!!.className)
        assertEquals(R.id.newChatFragmentKey, newChat.getIntExtra("default_nav_host_key", 0))
        val screen = Robolectric.buildActivity(IndependentActivity::class.java, newChat).setup().get()
        idle()
        val picker = screen.navHostFragment.childFragmentManager.primaryNavigationFragment as CreateChatItemFragment
        row(picker.requireView().findViewById(R.id.recyclerViewContacts), "Bob").performClick()
        val fromPicker = shadowOf(screen).nextStartedActivity
        println("Bob's row on the new chat screen opens ${fromPicker.component!!.shortClassName}; the current chat is ${VelvilixApp.getInstance().currentConversation?.jid}")
        assertEquals(ChatActivity::class.java.name, fromPicker.component!!.className)
        val opened = Robolectric.buildActivity(ChatActivity::class.java, fromPicker).setup().get()
        assertEquals(bob.jid, opened.chatViewModel.conversation!!.jid.asBareJid().toString())
        assertTrue("the new chat screen closes", screen.isFinishing)
        // The suite's tests share the database: the phone's contacts are left as found.
        PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
    }

    /**
     * Long-pressing a chat selects it and the top bar turns into the selection bar; its pin, mute, mark unread,
     * archive and delete change the list and the stored chat. The archived chats entry lists the archived chat, and
     * its own selection bar gives it back to the chats.
     */
    @Test
    fun theSelectionBarActsOnTheChatAndTheArchivedListGivesItBack() = withChatLink { _, service, bob, carol ->
        val bobs = texts(service, bob, "Hi Alice")
        val carols = texts(service, carol, "Lunch?")
        service.sendReadMarker(bobs, null, false)
        val main = startMain()
        val list = chatRows(main)
        fun select(name: String) {
            row(list, name).performLongClick()
            idle()
            println("Long-press on $name: the bar shows \"${bar(main).title}\" with ${visibleItems(bar(main))}")
            assertEquals("1", bar(main).title.toString())
        }
        fun act(item: Int) {
            assertTrue(bar(main).menu.findItem(item).isVisible)
            bar(main).menu.performIdentifierAction(item, 0)
            idle()
        }
        fun stored() = ConversationDataBaseManager.getConversationByUUID(bobs.uuid)

        select("bob")
        act(R.id.action_pin)
        awaitMain("bob's pinned mark") { row(list, "bob").findViewById<View>(R.id.img_one).takeIf { it.isShown } }
        println("Pinned: stored pin time ${stored()?.isPinned()}, the bar shows \"${bar(main).title}\"")
        assertTrue(stored()!!.isPinned() > 0)
        assertEquals(app.getString(R.string.app_name), bar(main).title.toString())

        select("bob")
        act(R.id.action_mute)
        awaitMain("bob's muted mark") { row(list, "bob").findViewById<View>(R.id.img_two).takeIf { it.isShown } }
        println("Muted: stored muted till ${stored()?.mutedTill}")
        assertTrue(stored()!!.isMuted)

        select("bob")
        act(R.id.mark_unread)
        awaitMain("bob's unread badge") { row(list, "bob").findViewById<View>(R.id.unread_count_view).takeIf { it.isShown } }
        println("Marked unread: stored flag ${stored()?.isMarkRead()}")
        assertEquals(1, stored()!!.isMarkRead())

        select("bob")
        act(R.id.action_archive)
        awaitMain("bob's row gone") { rows(list) { true }.takeIf { r -> r.none { "bob" in textsOf(it) } } }
        println("Archived: stored status ${stored()?.status}; the list shows ${rows(list).map { textsOf(it) }}")
        assertEquals(1, stored()!!.status)

        // The archived chats: bob's chat, which its selection bar unarchives.
        act(R.id.action_archived_chats)
        val archivedIntent = shadowOf(main).nextStartedActivity
        val archived = Robolectric.buildActivity(IndependentActivity::class.java, archivedIntent).setup().get()
        idle()
        val archive = archived.navHostFragment.childFragmentManager.primaryNavigationFragment as ArchiveChatsFragment
        val archivedRows = archive.requireView().findViewById<RecyclerView>(R.id.rvChat)
        println("The archived chats: ${rows(archivedRows).map { textsOf(it) }}")
        row(archivedRows, "bob").performLongClick()
        idle()
        archive.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_archive, 0)
        idle()
        println("Unarchived: stored status ${stored()?.status}; the archived chats: ${archive.conversations.map { it.name }}")
        assertEquals(0, stored()!!.status)
        assertTrue(archive.conversations.isEmpty())

        // The chats screen opened again lists bob; carol's chat is deleted there: the dialog, then its delete button.
        val again = startMain()
        val listAgain = chatRows(again)
        println("The chats screen opened again: ${rows(listAgain) { r -> r.any { "bob" in textsOf(it) } }.map { textsOf(it) }}")
        row(listAgain, "carol").performLongClick()
        idle()
        bar(again).menu.performIdentifierAction(R.id.action_delete, 0)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        println("Delete asks: ${textsOf(dialog.window!!.decorView)}")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        awaitMain("carol's row gone") { rows(listAgain) { true }.takeIf { r -> r.none { "carol" in textsOf(it) } } }
        println("Deleted: stored ${ConversationDataBaseManager.getConversationByUUID(carols.uuid)}; the list shows ${rows(listAgain).map { textsOf(it) }}")
        assertNull(ConversationDataBaseManager.getConversationByUUID(carols.uuid))
    }

    private fun visibleItems(bar: Toolbar) =
        (0 until bar.menu.size()).map { bar.menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }

    /** A row's picture opens the profile card; its message button opens the chat, its info button the contact's details. */
    @Test
    fun aRowsPictureOpensTheProfileCardWhoseButtonsOpenTheChatAndTheInfo() = withChatLink { _, service, bob, _ ->
        val chat = texts(service, bob, "Hi Alice")
        val main = startMain()
        row(chatRows(main), "bob").findViewById<View>(R.id.placed_view).performClick()
        val popup = shadowOf(main).nextStartedActivity
        assertEquals(ProfileDialogActivity::class.java.name, popup.component!!.className)
        val card = Robolectric.buildActivity(ProfileDialogActivity::class.java, popup).setup().get()
        println("The profile card shows: ${textsOf(card.window.decorView)}")
        card.findViewById<View>(R.id.imageViewMessageIcon).performClick()
        val opened = shadowOf(card).nextStartedActivity
        println("Its message button opens ${opened.component!!.shortClassName} on ${opened.getStringExtra("conversationUuid")}")
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        assertEquals(chat.uuid, opened.getStringExtra("conversationUuid"))
        assertEquals(chat, Robolectric.buildActivity(ChatActivity::class.java, opened).setup().get().chatViewModel.conversation)

        val again = Robolectric.buildActivity(ProfileDialogActivity::class.java, popup).setup().get()
        again.findViewById<View>(R.id.imageViewProfileInfo).performClick()
        val info = shadowOf(again).nextStartedActivity
        println("Its info button opens ${info.component!!.shortClassName}")
        assertEquals(NewContactDetailsActivity::class.java.name, info.component!!.className)
    }

    /** With no chat yet, the Chats tab's empty state offers its button, which opens the new chat screen. */
    @Test
    fun anEmptyChatsTabsButtonOpensTheNewChatScreen() = withChatLink { _, _, _, _ ->
        val main = startMain()
        chats(main).setCurrentPage(1)
        idle()
        val empty = tab(main).fragmentBinding!!.twoImageText
        awaitMain("the empty state") { empty.root.takeIf { it.visibility == View.VISIBLE } }
        println("The empty Chats tab shows: ${textsOf(empty.root)}")
        empty.firstImage.performClick()
        idle()
        val opened = shadowOf(main).nextStartedActivity
        println("Its button opens ${opened.component!!.shortClassName} on ${app.resources.getResourceEntryName(opened.getIntExtra("default_nav_host_key", 0))}")
        assertEquals(IndependentActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(IndependentActivity::class.java, opened).setup().get()
        assertTrue(screen.navHostFragment.childFragmentManager.primaryNavigationFragment is CreateChatItemFragment)
    }

    /** The official account's chat opens on its read-only screen. */
    @Test
    fun theOfficialAccountsChatOpensItsOwnScreen() = failingOnAppThrows<Unit> { withChatLink { server, service, _, _ ->
        server.addUser("admin", "admin-secret")
        TestXmppClient(server.port, server.domain, "admin", "admin-secret", server.certificate).use { admin ->
            texts(service, admin, "Welcome to the app")
        }
        val main = startMain()
        row(chatRows(main), "Welcome to the app").performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, opened).setup().get()
        idle()
        val host = chat.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment
        assertTrue(screen is AdminFragment)
        val shown = rows((screen as AdminFragment).binding!!.messageList) { r -> r.any { "Welcome to the app" in textsOf(it) } }
        println("The official chat opens ${screen.javaClass.simpleName}, showing ${shown.map { textsOf(it) }}")
    } }
}
