package com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails

import com.app.velvilix.bindXmppService
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.entities.Contact
import com.app.velvilix.conversation.main.persistance.ContactsDataBaseManager
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.utils.UIHelper
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.databinding.ContactMediaDetailsBinding
import com.app.velvilix.ui.chat.activity.ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.ui.conversation.NewMessageAdapter
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.ImageViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.image.ImageViewHolderSent
import com.app.velvilix.conversation.main.ui.conversation.viewholders.video.VideoViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.video.VideoViewHolderSent
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.app.velvilix.conversation.main.ui.contactdetails.ContactDetailsViewModel
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.ui.contactdetails.media.FragmentMedia
import com.app.velvilix.databinding.ContactDetailsCommonFragmentBinding
import org.robolectric.shadows.ShadowToast
import com.app.velvilix.base.BaseRecyclerAdapter
import com.app.velvilix.conversation.main.ui.util.Attachment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import android.graphics.Rect
import android.view.KeyEvent
import com.app.velvilix.conversation.main.xmpp.touchAt
import com.galtero.sdk.ui.fragments.profile.saveScreen

/**
 * A chat's media as the chat shows it: pictures, videos and GIFs from Alice and from the user, stored in the chat, are
 * rows of the open chat with their thumbnail and time; a touch on a picture or video where it shows opens the media
 * viewer there (a GIF plays first, a second touch opens it), swiping moves between them and the toolbar shows each
 * one's sender and time.
 */
@RunWith(RobolectricTestRunner::class)
class FragmentMediaDetailsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A media message of [chat] stored in the app's database, its file written where the message names it. */
    private fun media(chat: Conversation, name: String, time: Long, status: Int): Message {
        val file = File(app.filesDir, name)
        file.outputStream().use {
            if (name.endsWith(".jpg")) {
                Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            } else if (name.endsWith(".gif")) {
                ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB).apply {
                    createGraphics().apply { color = java.awt.Color.ORANGE; fillRect(0, 0, 30, 20) } }, "gif", it)
            } else {
                it.write(ByteArray(1024))
            }
        }
        return Message(chat, "", 0, status).apply {
            type = when { name.endsWith(".jpg") -> 50; name.endsWith(".gif") -> 56; else -> 51 }
            setTime(time)
            // received (1) or sent (2), as a message read back from the database carries it (Message.fromCursor)
            messageDirection = if (status == 0) 1 else 2
            relativeFilePath = file.path
            isDownloadPending = 209
        }
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * A finger's touch (DOWN, then UP) on the message list at the centre of where [m]'s picture shows in its row,
     * as `MessageActionsTest.longPress` touches a row.
     */
    private fun touchPicture(list: RecyclerView, m: Message) {
        val row = shownRow(list, m)!!.itemView
        val picture = row.findViewById<View>(R.id.imageViewThumb)
        val shown = Rect(0, 0, picture.width, picture.height).also { list.offsetDescendantRectToMyCoords(picture, it) }
        println("touching ${File(m.relativeFilePath!!).name}'s picture, shown at $shown of the ${list.width}x${list.height} list")
        assertTrue("the picture shows in the list", !shown.isEmpty && shown.intersect(0, 0, list.width, list.height))
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
        touchAt(list, shown.exactCenterX(), shown.exactCenterY())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** [m]'s row, the list scrolled to show it. */
    private fun shownRow(list: RecyclerView, m: Message): RecyclerView.ViewHolder? {
        val index = (list.adapter as NewMessageAdapter).currentList.indexOfFirst { it.uuid == m.uuid }
        list.scrollToPosition(index)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(index)
    }

    /** Each row is scrolled to, and touched where its picture shows. */
    @Test
    fun chatMediaOpenInTheViewerAndSwipe() {
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val chat = Conversation("Alice", null, Jid.of("alice.media@example.com").asBareJid(), 0)
        // Alice is a contact as the app adds one: stored, and in the account's roster when one is signed in (once
        // the roster is restored, names come from it alone).
        val alice = Contact(chat.jid).apply { setLocalName("Alice") }
        ContactsDataBaseManager.addContact(alice)
        AccountUtils.getAccountOrNull()?.roster?.updateContact(alice)
        val first = media(chat, "beach.jpg", 1_000_000L, 0)
        val second = media(chat, "hills.jpg", 2_000_000L, 2)
        val video = media(chat, "walk.mp4", 3_000_000L, 2)
        val clip = media(chat, "dance.mp4", 4_000_000L, 0)
        val sentGif = media(chat, "wave.gif", 5_000_000L, 2)
        val gif = media(chat, "jump.gif", 6_000_000L, 0)
        ConversationDataBaseManager.createConversation(chat)
        listOf(first, second, video, clip, sentGif, gif).forEach { MessageDataBaseManager.createMessage(it); chat.add(it) }
        VelvilixApp.getInstance().currentConversation = chat
        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as NewConversationFragment

        // Each media message is a row of the chat, received or sent: its thumbnail and its time.
        val list = screen.binding!!.messageList
        fun holder(m: Message) = shownRow(list, m)
        fun thumb(m: Message) = holder(m)?.itemView?.findViewById<ImageView>(R.id.imageViewThumb)?.drawable
        val expected = mapOf(first to ImageViewHolderReceived::class, second to ImageViewHolderSent::class,
            video to VideoViewHolderSent::class, clip to VideoViewHolderReceived::class)
        waitFor { expected.keys.all { thumb(it) is BitmapDrawable } }
        shownRow(list, clip)
        saveScreen(activity, "target/chat-media.png")
        shownRow(list, gif)
        saveScreen(activity, "target/chat-gifs.png")
        for ((m, kind) in expected) {
            val time = holder(m)!!.itemView.findViewById<TextView>(R.id.message_time).text
            println("row ${File(m.relativeFilePath!!).name}: ${holder(m)!!.javaClass.simpleName}, thumbnail ${thumb(m)}, time '$time'")
            assertEquals(kind, holder(m)!!::class)
            // a row scrolled back into view loads its thumbnail again
            waitFor { thumb(m) is BitmapDrawable }
            assertTrue(thumb(m) is BitmapDrawable)
            assertEquals(UIHelper.readableTimeDifference(app, m.mergedTimeSent), time.toString())
        }

        var viewer: FragmentMediaDetails? = null
        fun binding() = viewer!!.viewDataBinding as ContactMediaDetailsBinding
        fun seen() = "${binding().pager.currentItem}: ${binding().toolbar.title} ${binding().toolbar.subtitle}"
        fun shows(sender: String, m: Message) {
            assertEquals(sender, binding().toolbar.title.toString())
            assertEquals(UIHelper.getReadableTimeForMessageInfo(viewer!!.context, m.timeSent), binding().toolbar.subtitle)
        }
        /** The media viewer opened on [m], from [sender]. */
        fun opened(sender: String, m: Message) {
            waitFor { viewer = screen.childFragmentManager.findFragmentByTag("MediaDetails") as? FragmentMediaDetails; viewer?.isResumed == true }
            assertNotNull("the media viewer is shown", viewer)
            println("viewer opened on ${seen()} of ${binding().pager.adapter!!.count}")
            shows(sender, m)
        }
        /** The back key closes the viewer, back to the chat. */
        fun back() {
            listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { viewer!!.dialog!!.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            waitFor { screen.childFragmentManager.findFragmentByTag("MediaDetails") == null }
            assertNull(screen.childFragmentManager.findFragmentByTag("MediaDetails"))
        }

        // A touch on a video's or a received picture's picture opens it in the viewer.
        for ((m, sender) in listOf(video to "You", clip to "Alice", first to "Alice")) {
            touchPicture(list, m)
            opened(sender, m)
            back()
        }
        // A touch on a GIF's picture plays it in its card; a second touch opens it in the viewer.
        for ((m, sender) in listOf(sentGif to "You", gif to "Alice")) {
            touchPicture(list, m)
            val card = holder(m)!!.itemView.findViewById<View>(R.id.gifCard)
            println("touched ${File(m.relativeFilePath!!).name}: gifCard ${if (card.visibility == View.VISIBLE) "shown" else "hidden"}")
            assertEquals("the GIF plays", View.VISIBLE, card.visibility)
            touchPicture(list, m)
            opened(sender, m)
            back()
        }

        // A touch on the second picture opens the chat's media in the viewer there.
        touchPicture(list, second)
        opened("You", second)
        val binding = binding()
        println("viewer opened on ${seen()} of ${binding.pager.adapter!!.count} (saved as target/media-viewer.png)")
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(shot))
        File("target").mkdirs(); File("target/media-viewer.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(6, binding.pager.adapter!!.count)
        assertEquals(1, binding.pager.currentItem)
        shows("You", second)

        binding.pager.currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()
        println("swiped to ${seen()}")
        shows("Alice", clip)
        binding.pager.currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        println("swiped to ${seen()}")
        shows("Alice", first)
    }

    /**
     * The chat's media tab (FragmentMedia in the contact details, its rows loaded from the app's database as the
     * info screens load them into ContactDetailsViewModel) lists the stored picture and video; a tap on the video
     * whose file is gone by then shows the code's "deleted" toast and opens no viewer.
     */
    @Test
    fun mediaTabListsStoredRowsAndAGoneVideoShowsTheError() {
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val chat = Conversation("Bob", null, Jid.of("bob@example.com").asBareJid(), 0)
        val picture = media(chat, "garden.jpg", 4_000_000L, 0)
        val video = media(chat, "party.mp4", 5_000_000L, 2)
        ConversationDataBaseManager.createConversation(chat)
        listOf(picture, video).forEach { MessageDataBaseManager.createMessage(it) }
        VelvilixApp.getInstance().currentConversation = chat
        val activity = Robolectric.buildActivity(NewContactDetailsActivity::class.java,
            Intent(app, NewContactDetailsActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The media tab (the first page of the screen's tabs).
        waitFor { activity.supportFragmentManager.fragments.any { it is FragmentMedia && it.view != null } }
        val tab = activity.supportFragmentManager.fragments.first { it is FragmentMedia } as FragmentMedia
        val details = ViewModelProvider(activity)[ContactDetailsViewModel::class.java]
        service.getAttachments(chat.uuid, 0, true, false) { details.setAttachments(it) }
        val grid = (tab.viewDataBinding as ContactDetailsCommonFragmentBinding).recyclerView
        waitFor { (grid.adapter?.itemCount ?: 0) >= 3 }
        val items = (grid.adapter as BaseRecyclerAdapter<*>).getItems()
        println("media tab of ${chat.name}: ${items.map { (it as? Attachment)?.uri?.lastPathSegment ?: it }}")
        assertEquals("a date row, the picture and the video", 3, items.size)

        File(video.relativeFilePath!!).delete()
        // A tap on the video's row.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
        grid.findViewHolderForAdapterPosition(items.indexOfFirst { (it as? Attachment)?.uuid == video.uuid })!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("tapped the gone video: toast '${ShadowToast.getTextOfLatestToast()}'")
        assertEquals(app.getString(R.string.promoting_message_deleted), ShadowToast.getTextOfLatestToast())
        assertNull(tab.childFragmentManager.findFragmentByTag("MediaDetails"))
    }
}
