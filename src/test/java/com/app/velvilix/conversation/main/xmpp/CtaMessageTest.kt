package com.app.velvilix.conversation.main.xmpp

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.contactdetails.media.mediadetails.FragmentMediaDetails
import com.app.velvilix.pointApiAt
import com.makeramen.roundedimageview.RoundedDrawable
import java.io.ByteArrayOutputStream
import java.io.File
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.admin.AdminFragment
import com.app.velvilix.ui.main.activity.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * A call-to-action message (a text with the "cta" element MessageParser reads) from the official account (its chat is
 * the one whose screen handles the button's tap, AdminFragment), in its chat opened from the chats list: the row
 * shows the button's label under the text, and a tap on the button opens the screen its link names.
 */
@RunWith(RobolectricTestRunner::class)
class CtaMessageTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val link = ChatLinkTest()

    @Test
    fun theCtaButtonShowsItsLabelAndATapOpensItsLink() {
        link.withPeer("admin") { account, service, admin ->
            // The device is online (the tap checks the active network's internet capability).
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            val target = "https://velvilix.example/comeraapp/contact"
            admin.send("<message to='${account.jid.asBareJid()}' type='chat' id='cta-1'><body>Find your friends</body>" +
                "<cta xmlns='jabber:client:cta' label='Open contacts' redirectionType='internal' uri='$target'/></message>")
            val received = link.waitFor { service.conversations.flatMap { it.messages }.firstOrNull { it.body == "Find your friends" } }
            println("Stored as type ${received.type}, caption ${received.mediaCaption}")
            admin.send("<message to='${account.jid.asBareJid()}' type='chat' id='after-cta'><body>Welcome aboard</body></message>")
            link.waitFor { service.conversations.flatMap { it.messages }.firstOrNull { it.body == "Welcome aboard" } }

            val screen = link.openChatFromChatsList("Welcome aboard") as AdminFragment
            link.rowShowing(screen, "Welcome aboard")
            val row = link.rowShowing(screen, "Find your friends")
            println("The row shows: ${link.texts(row)}")
            assertTrue(link.texts(row).containsAll(listOf("Find your friends", "Open contacts")))
            // The row is as high as its content, and its text is on the screen.
            val text = row.findViewById<TextView>(R.id.dynamic_emoji_text)
            assertEquals("Find your friends", text.text.toString())
            println("The row is ${row.height} px high in a list of ${screen.binding!!.messageList.height}; its text's top at ${link.placeInList(text).second}")
            assertTrue(row.height < screen.binding!!.messageList.height)
            assertTrue(link.placeInList(text).second >= 0)
            link.screenshot(screen, "target/cta-message.png")

            val button = row.findViewById<View>(R.id.cta_layout)
            assertEquals("Open contacts", button.findViewById<TextView>(R.id.text_cta_button).text.toString())
            shadowOf(screen.requireActivity()).clearNextStartedActivities()
            button.performClick()
            link.idle()
            val opened = shadowOf(screen.requireActivity()).nextStartedActivity
            println("The button's tap opens ${opened?.component?.shortClassName} with ${opened?.extras?.keySet()?.associateWith { opened.extras?.get(it) }}")
            assertEquals(MainActivity::class.java.name, opened.component?.className)
            assertEquals(target, opened.getStringExtra("comeraapp_contact"))
        }
    }

    /**
     * The official account's audio with a button (an audio file message, type 58, with the "cta" element: stored as
     * type 203, drawn by the audio CTA row, item_player): its chat opens from the chats list, and the row shows the
     * player and the button's label.
     */
    @Test
    fun anAudioCtaMessageShowsItsPlayerAndButton() {
        link.withPeer("admin") { account, service, admin ->
            val url = "https://velvilix.example/files/welcome.mp3"
            admin.send("<message to='${account.jid.asBareJid()}' type='chat' id='cta-audio'><body>$url</body>" +
                "<x xmlns='jabber:x:oob'><url>$url</url></x><message_type>58</message_type>" +
                "<cta xmlns='jabber:client:cta' label='Listen to more' redirectionType='internal' uri='https://velvilix.example/comeraapp/contact'/></message>")
            val received = link.waitFor { service.conversations.flatMap { it.messages }.firstOrNull { it.remoteMsgId == "cta-audio" } }
            println("Stored as type ${received.type}, caption ${received.mediaCaption}")

            val screen = link.openChatFromChatsList("admin") as AdminFragment
            val row = link.rowShowing(screen, "Listen to more")
            println("The row shows: ${link.texts(row)}, its player: ${row.findViewById<View>(R.id.seekBarAudioProgress)?.isShown}")
            link.screenshot(screen, "target/cta-audio-message.png")
            assertTrue(row.findViewById<View>(R.id.seekBarAudioProgress).isShown)
        }
    }

    /**
     * The official account's picture, video and file with a button (message types 50, 51 and 52 with the "cta" element:
     * stored as 202, 204 and 205, drawn by the CTA rows avatar_card, rounded_image and shadow_card_2), their files on the
     * test file server, then a text: the app downloads them, its chat opens from the chats list, and each of the three
     * rows shows its button's label. The picture's preview shows the picture (its colour, with a size), and a touch on
     * the picture's and on the video's preview opens the media viewer.
     */
    @Test
    fun pictureVideoAndFileCtaMessagesShowTheirButtons() = FileServer(maxSize = 64 * 1024).use { files ->
        pointApiAt(files.address)
        link.withPeer("admin") { account, service, admin ->
            val colour = 0xFF30A050.toInt()
            val picture = ByteArrayOutputStream().also {
                Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            val sent = listOf(Triple(50, "welcome.png", "See the picture"), Triple(51, "welcome.mp4", "Watch the video"),
                Triple(52, "welcome.pdf", "Read the guide"))
            val bytes = mapOf(50 to picture, 51 to ByteArray(1024) { it.toByte() }, 52 to "%PDF-1.4 the guide".toByteArray())
            for ((type, file, label) in sent) {
                val url = files.put(file, bytes.getValue(type))
                admin.send("<message to='${account.jid.asBareJid()}' type='chat' id='cta-$type'><body>$url</body>" +
                    "<x xmlns='jabber:x:oob'><url>$url</url></x><message_type>$type</message_type>" +
                    "<cta xmlns='jabber:client:cta' label='$label' redirectionType='internal' uri='https://velvilix.example/comeraapp/contact'/></message>")
            }
            admin.send("<message to='${account.jid.asBareJid()}' type='chat' id='after-media'><body>Welcome aboard</body></message>")
            link.waitFor { service.conversations.flatMap { it.messages }.firstOrNull { it.body == "Welcome aboard" } }
            val stored = link.waitFor { service.conversations.flatMap { it.messages }.filter { it.remoteMsgId.orEmpty().startsWith("cta-") }
                .takeIf { m -> m.size == 3 && m.all { it.isDownloadPending == 209 } } }
            println("Stored as types ${stored.map { it.type }}, downloaded to ${stored.map { it.relativeFilePath }}")
            assertArrayEquals(picture, File(stored.single { it.remoteMsgId == "cta-50" }.relativeFilePath!!).readBytes())

            // Opened by the chat's name: the file messages may be stored after the text, and the chats list shows the last.
            val screen = link.openChatFromChatsList("admin") as AdminFragment
            link.rowShowing(screen, "Welcome aboard")
            for ((_, _, label) in sent) {
                val row = link.rowShowing(screen, label)
                println("The row shows: ${link.texts(row)}")
                assertEquals(label, row.findViewById<TextView>(R.id.text_cta_button).text.toString())
            }
            // The picture's preview shows the downloaded picture (its colour, not the placeholder's), with a size.
            val preview = link.waitFor { link.rowShowing(screen, "See the picture").findViewById<ImageView>(R.id.image_profile)
                .takeIf { v -> v.width > 0 && v.height > 0 && (v.drawable as? RoundedDrawable)?.sourceBitmap?.let { it.width > 8 && it.height > 8 && it.getPixel(8, 8) == colour } == true } }
            val shown = (preview.drawable as RoundedDrawable).sourceBitmap
            println("The picture's preview: ${preview.width}x${preview.height} px, its picture ${shown.width}x${shown.height}, colour ${Integer.toHexString(shown.getPixel(8, 8))}")
            link.screenshot(screen, "target/cta-media-messages.png")

            // A touch on each preview opens the media viewer.
            for ((id, view) in listOf("cta-50" to R.id.image_profile, "cta-51" to R.id.rounded_image)) {
                touch(screen, stored.single { it.remoteMsgId == id }, view)
                val viewer = link.waitFor { screen.childFragmentManager.findFragmentByTag("MediaDetails") as? FragmentMediaDetails }
                println("A touch on the preview of $id opens ${viewer.javaClass.simpleName}")
                viewer.dismissNow()
            }
        }
    }

    /**
     * A finger's tap on the view [id] of [message]'s row, at its centre, through the chat's message list as the screen
     * lays it out, scrolled so that the view shows whole.
     */
    private fun touch(screen: AdminFragment, message: Message, id: Int) {
        val list = screen.binding!!.messageList
        val index = screen.messageListAdapter!!.currentList.indexOfFirst { it.uuid == message.uuid }
        list.scrollToPosition(index)
        link.refreshed()
        val before = list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(id)
        val top = link.placeInList(before).second
        list.scrollBy(0, if (top < 0) top else maxOf(top + before.height - list.height, 0))
        link.refreshed()
        val view = list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(id)
        val (left, at) = link.placeInList(view)
        val x = left + view.width / 2f
        val y = at + view.height / 2f
        println("Touching ${view.resources.getResourceEntryName(id)} (${view.width}x${view.height} px) at ($x, $y) in a list of ${list.width}x${list.height} px")
        assertTrue(view.width > 0 && view.height > 0 && y > 0 && y < list.height)
        Thread.sleep(600) // the app's debounced clicks take one click per 600 ms, app-wide
        touchAt(list, x, y)
        // The click runs after the next frame (the pressed state's redraw holds the queue until then).
        link.refreshed()
    }
}
