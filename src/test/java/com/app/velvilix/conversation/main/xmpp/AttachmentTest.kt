package com.app.velvilix.conversation.main.xmpp

import android.Manifest
import android.content.ContentValues
import com.app.velvilix.conversation.main.persistance.PhoneContactsDataBaseManager
import com.app.velvilix.ui.chat.fragments.contacts.elreza.ElreZaFragment
import com.app.velvilix.ui.chat.fragments.contacts.viewcontactcards.ViewContactCardFragment
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di.AppComponent
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.services.ImageDownloadService
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.EmojiViewFragment
import com.app.velvilix.conversation.main.ui.conversation.fragment.emoji.stickers.StickerFragment
import com.giphy.sdk.ui.views.GiphyDialogFragment
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import android.media.MediaMetadataRetriever
import app.call.bridge.TermsAnalytics
import com.app.velvilix.conversation.main.utils.FileUtils
import java.util.Date
import org.robolectric.shadows.util.DataSource
import app.playback.SensorPlaybackController
import android.app.Activity
import android.view.MotionEvent
import android.view.ViewGroup
import app.call.bridge.AudioController
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.util.recorderview.AudioRecordView
import com.app.velvilix.conversation.main.ui.conversation.viewholders.audio.AudioViewHolderReceived
import com.app.velvilix.conversation.main.ui.conversation.viewholders.contact.ContactViewHolderReceived
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.ui.binding.FrameImageBinding
import app.call.bridge.PermissionSettings
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.ui.chat.fragments.forwardmessage.NewForwardListFragment
import com.app.velvilix.pointApiAt
import com.karumi.dexter.DexterActivity
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Attachments from the chat screen's controls, against the chat server ([ChatServer], bob a [TestXmppClient]) and
 * the API server's file store ([FileServer]): what leaves goes with its file, what arrives is downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val chats = ChatLinkTest()

    /** Dexter asks through its own screen; one left open by an earlier test would drop the chat's request (PlacePickerTest). */
    @Before
    fun closeOpenPermissionScreen() {
        Robolectric.buildActivity(DexterActivity::class.java).setup().destroy()
    }

    /**
     * Bob's picture (a file message: its link, its type) is downloaded and shows in alice's chat. A picture picked
     * from the gallery and a document picked from the files (the attach button's popup) are uploaded to the file
     * server and reach bob as messages whose link fetches the same bytes. A document the server refuses (too large)
     * shows failed in the chat, with its upload button to try again. Saves the chat as target/attachments.png. A long
     * press on the picture or the document she sent shows the message actions and the reaction popup. The quick-forward
     * icon beside bob's picture opens the forward list.
     */
    @Test
    fun picturesAndDocumentsGoOutWithTheirFileAndComeInDownloaded() {
        withBob { files, bob, chat ->
            val beach = png(0xFF2080C0.toInt(), 120, 80)
            val received = receive(bob, chat, files, "beach.png", beach, 50)
            val screen = chats.openFromChatsList("bob")
            val row = rowOf(screen, received)
            val thumb = row.findViewById<ImageView>(R.id.imageViewThumb)
            val shown = chats.waitFor { (thumb.drawable as? BitmapDrawable)?.bitmap }
            println("Its row shows the picture: ${shown.width}x${shown.height}, colour ${Integer.toHexString(shown.getPixel(8, 8))}")
            assertEquals(0xFF2080C0.toInt(), shown.getPixel(8, 8))
            // The picture (120x80, shown 240x160) lies inside its row: the list clips what hangs below a row.
            val laid = rowOf(screen, received) as ViewGroup
            val picture = laid.findViewById<ImageView>(R.id.imageViewThumb)
            val inRow = Rect(0, 0, picture.width, picture.height).also { laid.offsetDescendantRectToMyCoords(picture, it) }
            println("Its picture lies at $inRow in its row, ${laid.height} px high")
            assertTrue(!inRow.isEmpty && inRow.top >= 0 && inRow.bottom <= laid.height && laid.height >= inRow.height())

            shadowOf(app).grantPermissions(*PermissionSettings.getMediaPermissions().toTypedArray())
            val sunset = File(app.filesDir, "sunset.png").apply { writeBytes(png(0xFFE06020.toInt())) }
            pick(screen, { it.sendAudio }, sunset)
            val pictureLink = linkTo(bob)
            println("Bob got the picture's link: $pictureLink")
            assertArrayEquals(sunset.readBytes(), URL(pictureLink).readBytes())

            val notes = File(app.filesDir, "notes.pdf").apply { writeText("%PDF-1.4 minutes of the meeting") }
            pick(screen, { it.sendVideo }, notes)
            val documentLink = linkTo(bob)
            println("Bob got the document's link: $documentLink")
            assertArrayEquals(notes.readBytes(), URL(documentLink).readBytes())
            val sent = chat.messages.filter { it.body == pictureLink || it.body == documentLink }.map { it.type to it.status }
            println("Alice's chat holds them as (type, status): $sent")
            assertEquals(listOf(50 to 2, 52 to 2), sent)

            val refusals = files.refused.get()
            val large = File(app.filesDir, "archive.pdf").apply { writeBytes(ByteArray(128 * 1024) { it.toByte() }) }
            pick(screen, { it.sendVideo }, large)
            val failed = chats.waitFor { chat.messages.firstOrNull { it.relativeFilePath == large.path }?.takeIf { it.status == 3 } }
            // The refused upload may be tried again (the service sends what waits once bound again): the row is read
            // once it shows the failure.
            val failedRow = chats.waitFor { rowOf(screen, failed).takeIf { row ->
                row.findViewById<ImageView>(R.id.message_delivered).drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_warning_circle } }
            val state = failedRow.findViewById<ImageView>(R.id.message_delivered)
            val retry = failedRow.findViewById<ImageView>(R.id.icon_download)
            println("The refused document (${files.refused.get() - refusals} uploads refused): status ${failed.status}, " +
                "row shows ${shadowOf(state.drawable).createdFromResId == R.drawable.ic_warning_circle} warning, " +
                "upload button ${retry.visibility == View.VISIBLE && shadowOf(retry.drawable).createdFromResId == R.drawable.ic_upload}")
            assertEquals(R.drawable.ic_warning_circle, shadowOf(state.drawable).createdFromResId)
            assertEquals(R.drawable.ic_upload, shadowOf(retry.drawable).createdFromResId)
            chats.screenshot(screen, "target/attachments.png")
            assertLongPressShowsActions(screen, chat, pictureLink, documentLink)
            // Bob's picture's quick-forward icon, beside its row, opens the forward list.
            rowOf(screen, received).findViewById<View>(R.id.messageForward).performClick()
            chats.idle()
            val forward = screen.parentFragmentManager.primaryNavigationFragment
            println("Bob's picture's forward icon opens: ${forward?.javaClass?.simpleName}")
            assertTrue(forward is NewForwardListFragment)
        }
    }

    /**
     * Bob's voice note (a file message of type 53) is downloaded and shows as a voice note row. The microphone
     * (the input bar's recorder): held, it records (the host records no audio: the test writes what the recorder
     * would have written into the recorder's output file); released, the voice note is uploaded and reaches bob by
     * a link that fetches the recording; her note plays from its row's play button. A long press on her voice note
     * shows the message actions and the reaction popup.
     */
    @Test
    fun voiceNotesGoOutWithTheirRecordingAndComeInDownloaded() {
        withBob { files, bob, chat ->
            val hello = "bob's voice note".toByteArray()
            val received = receive(bob, chat, files, "hello.m4a", hello, 53)
            val screen = chats.openFromChatsList("bob")
            val row = rowOf(screen, received)
            val holder = screen.binding!!.messageList.getChildViewHolder(row)
            println("Its row: ${holder.javaClass.simpleName} ${chats.texts(row)}, play button shown: ${row.findViewById<View>(R.id.imageAudioPlayer).isShown}")
            assertTrue(holder is AudioViewHolderReceived && row.findViewById<View>(R.id.imageAudioPlayer).isShown)

            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, PermissionSettings.getMediaPermission())
            val recorder = generateSequence(listOf<View>(screen.binding!!.root)) { level ->
                level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }.takeIf { it.isNotEmpty() }
            }.flatten().filterIsInstance<AudioRecordView>().single()
            val button = recorder.binding!!.recordButton
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            chats.idle()
            val output = AudioController::class.java.getDeclaredField("segment").apply { isAccessible = true }
                .get(screen.getAudioController()) as File
            val recording = "alice's voice note, as the microphone gave it".toByteArray()
            output.writeBytes(recording)
            println("Recording into ${output.name}; released after ${recorder.binding!!.recorder.elapsed} ms")
            // Nor does the host read a length from a file: the names the sent copy may take (audio_record_<second>.m4a) say 3 s.
            val released = System.currentTimeMillis()
            for (second in 0..30) ShadowMediaMetadataRetriever.addMetadata(TermsAnalytics.getAudioFile(app, "audio_record_" +
                FileUtils.IMAGE_DATE_FORMAT.format(Date(released + second * 1000L)) + ".m4a", false).path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
            button.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 0f, 0f, 0))
            chats.idle()
            val link = linkTo(bob)
            println("Bob got the voice note's link: $link")
            assertArrayEquals(recording, URL(link).readBytes())
            val sent = chat.messages.single { it.body == link }
            println("Alice's chat holds it as type ${sent.type}, status ${sent.status}")
            assertEquals(53, sent.type)
            // Her voice note plays from its row's play button.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sent.relativeFilePath), ShadowMediaPlayer.MediaInfo(3000, 0))
            val play = rowOf(screen, sent).findViewById<View>(R.id.imageAudioPlayer)
            play.performClick()
            chats.refreshed()
            val player = VelvilixApp.instance.playbackController as SensorPlaybackController
            println("The player: ${shadowOf(player.mediaPlayer!!).state} on ${sent.relativeFilePath}; the play button shows playing: ${play.isSelected}")
            assertTrue(shadowOf(player.mediaPlayer!!).dataSource == DataSource.toDataSource(sent.relativeFilePath) && player.isPlaying() && play.isSelected)
            player.pause()
            assertLongPressShowsActions(screen, chat, link)
        }
    }

    /**
     * The emoji button opens the emoji panel; its stickers tab lists the API server's sticker packs, and the icons
     * they show are fetched from the server and kept (ImageDownloadService); a sticker tapped reaches bob by its
     * link. The GIF tab opens the GIF picker (the Giphy stand-in). Saves the open panel as target/stickers.png.
     */
    @Test
    fun stickersAndGifsFromTheEmojiButton() {
        withBob { files, bob, chat ->
            val icon = png(0xFF40A040.toInt())
            val smile = png(0xFFF0D020.toInt())
            val smileUrl = files.put("smile.webp", smile).removeSuffix(".webp")
            files.packs += StickerPack("pack-1", "Smileys", files.put("smileys.png", icon), listOf("st-1" to smileUrl))
            // The app's details from the server switch stickers on (ChatUtils2 keeps the flag); the device is online.
            ((app as VelvilixApp).generatedComponent() as AppComponent).preferenceManager.get().putBoolean("enable_stickers", true)
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            bob.send("<message to='${chat.account.jid.asBareJid()}' type='chat' id='bob-hi'><body>Sticker?</body></message>")
            chats.waitFor { chat.messages.firstOrNull { it.body == "Sticker?" } }
            val screen = chats.openFromChatsList("bob")

            screen.binding!!.emojiImage.performClick()
            chats.idle()
            val panel = screen.childFragmentManager.findFragmentByTag(EmojiViewFragment.TAG) as EmojiViewFragment
            val tabs = panel.viewDataBinding!!
            println("The emoji panel shows: ${screen.binding!!.bottomFrame.isShown}, tabs ${listOf(tabs.radioButtonEmoji, tabs.radioButtonStickers).filter { it.isShown }.map { it.text }}")
            // The emoji pages load after the panel opens (as after each tap on the emoji tab); the first look at the
            // stickers tab fetches the packs, and a pack whose stickers came after that shows when the tab is chosen again.
            fun emojiPages() = chats.waitFor { panel.viewPagerAdapter?.count?.takeIf { it > 0 } }
            fun listed() = (0 until (panel.viewPagerAdapter?.count ?: 0)).map { panel.viewPagerAdapter!!.getItem(it) }
                .filterIsInstance<StickerFragment>().firstOrNull { (it.viewDataBinding?.recyclerView?.adapter?.itemCount ?: 0) > 0 }
            emojiPages()
            var stickers: StickerFragment? = null
            for (look in 1..3) {
                tabs.radioButtonStickers.performClick()
                val until = System.currentTimeMillis() + 5_000
                while (stickers == null && System.currentTimeMillis() < until) {
                    chats.refreshed()
                    stickers = listed()
                }
                if (stickers != null) break
                tabs.radioButtonEmoji.performClick()
                emojiPages()
            }
            checkNotNull(stickers) { "the stickers tab lists no sticker" }
            println("The stickers tab lists ${stickers.viewDataBinding!!.recyclerView.adapter!!.itemCount} sticker(s) of pack pack-1")
            chats.screenshot(screen, "target/stickers.png")
            val tabIcon = chats.waitFor {
                (0 until tabs.tabLayout.tabCount).firstNotNullOfOrNull { ((tabs.tabLayout.getTabAt(it)?.customView as? ImageView)?.drawable as? BitmapDrawable)?.bitmap }
            }
            println("Its tab shows the pack's icon: colour ${Integer.toHexString(tabIcon.getPixel(8, 8))}")
            assertEquals(0xFF40A040.toInt(), tabIcon.getPixel(8, 8))

            val fetch = generateSequence { shadowOf(app).nextStartedService }.first { it.action == "action_stickers_fetch" }
            Robolectric.buildService(ImageDownloadService::class.java, fetch).create().startCommand(0, 1)
            val dao = ((app as VelvilixApp).generatedComponent() as AppComponent).stickersDao.get()
            val kept = chats.waitFor { runBlocking { dao.getDownloadedStickerPacks() }.firstOrNull()?.iconStoragePath?.takeIf { it.isNotEmpty() } }
            println("The pack's icon is kept at $kept")
            assertArrayEquals(icon, File(kept).readBytes())

            val grid = stickers.viewDataBinding!!.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 600) }
            grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val link = linkTo(bob)
            println("Bob got the sticker: $link")
            assertEquals("$smileUrl.webp", link)
            assertArrayEquals(smile, URL(link).readBytes())

            panel.requireView().findViewById<View>(R.id.radioButtonGIF).performClick()
            chats.idle()
            val picker = screen.childFragmentManager.findFragmentByTag("gifs_dialog")
            println("The GIF tab opens: ${picker?.javaClass?.name}")
            assertTrue(picker is GiphyDialogFragment)
        }
    }

    /**
     * A contact card bob sends (a message of type 11 whose body is the cards' JSON, as the contacts picker's share
     * writes it) shows in alice's chat as a contact row: the card's name, its picture, and for a contact on the app
     * its message and call actions. The attach popup's contact entry opens the contacts picker (the phone's
     * contacts: bob, as contact sync matched him); bob's row tapped and shared, the screen of the cards to send lists
     * his card. (That screen sends nothing in this tree: see README.) Saves the chat as target/contact-card.png.
     */
    @Test
    fun contactCardsFromBobAndFromTheAttachPopup() {
        withBob { _, bob, chat ->
            val carol = "carol@${chat.account.jid.domain}"
            val card = JSONArray().put(JSONObject().put("jidList", JSONArray().put(carol)).put("name", "Carol").put("number", JSONArray().put("+15550001")))
            bob.send("<message to='${chat.account.jid.asBareJid()}' type='chat' id='bob-card'><body>$card</body><message_type>11</message_type></message>")
            val received = chats.waitFor { chat.messages.firstOrNull { it.remoteMsgId == "bob-card" } }
            val screen = chats.openFromChatsList("bob")
            val row = rowOf(screen, received)
            val holder = screen.binding!!.messageList.getChildViewHolder(row)
            val name = row.findViewById<android.widget.TextView>(R.id.contact_name).text.toString()
            val actions = listOf(R.id.text_message_layout, R.id.audio_call_layout, R.id.video_call_layout).map { row.findViewById<View>(it).isShown }
            println("Bob's card (type ${received.type}) shows as ${holder.javaClass.simpleName}: ${chats.texts(row)}, " +
                "picture ${row.findViewById<View>(R.id.profile_picture_avatar1).isShown}, message/audio/video actions $actions")
            assertTrue(holder is ContactViewHolderReceived)
            assertEquals("Carol", name)
            assertEquals(listOf(true, true, true), actions)
            chats.screenshot(screen, "target/contact-card.png")

            PhoneContactsDataBaseManager.writableDatabase.delete("phone_contacts", null, null)
            PhoneContactsDataBaseManager.writableDatabase.insert("phone_contacts", null, ContentValues().apply {
                put("name", "Bob"); put("number", "+971500000002"); put("j_id", bob.jid); put("synced", "1")
            })
            val host = screen.parentFragmentManager
            shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
            screen.binding!!.attachImage.performClick()
            FrameImageBinding.bind(shadowOf(app).latestPopupWindow.contentView).sendPhoto.performClick()
            val picker = chats.waitFor { chats.refreshed(); host.fragments.filterIsInstance<ElreZaFragment>().firstOrNull() }
            val list = picker.viewDataBinding.alphaScrollRecycler
            val bobRow = chats.waitFor {
                chats.refreshed()
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
                list.layout(0, 0, 1080, 2000)
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Bob" in chats.texts(it) }
            }
            println("The contacts picker lists: ${(0 until list.childCount).map { chats.texts(list.getChildAt(it)) }}")
            bobRow.performClick()
            chats.refreshed()
            picker.viewDataBinding.fab.performClick()
            val cards = chats.waitFor { chats.refreshed(); host.fragments.filterIsInstance<ViewContactCardFragment>().firstOrNull() }
            val rows = cards.viewDataBinding.recyclerView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
                layout(0, 0, 1080, 2000)
            }.let { r -> (0 until r.childCount).map { chats.texts(r.getChildAt(it)) } }
            println("The cards to send: ${chats.texts(cards.viewDataBinding.header.root)} $rows")
            assertTrue(rows.flatten().contains("Bob"))
        }
    }

    /** Alice, registered and online, with bob (a plain client) on the chat server and the API server's [FileServer]. */
    private fun withBob(test: (FileServer, TestXmppClient, Conversation) -> Unit) {
        FileServer(maxSize = 64 * 1024).use { files ->
            pointApiAt(files.address)
            chats.withPeer("bob") { _, service, bob -> test(files, bob, service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid))) }
        }
    }

    /** Bob sends [bytes] as [name]: kept on the file server, sent as the server hands on file messages (the link, its [type]); once alice's app has downloaded it. */
    private fun receive(bob: TestXmppClient, chat: Conversation, files: FileServer, name: String, bytes: ByteArray, type: Int): Message {
        val url = files.put(name, bytes)
        val id = "bob-" + UUID.randomUUID()
        bob.send("<message to='${chat.account.jid.asBareJid()}' type='chat' id='$id'><body>$url</body>" +
            "<x xmlns='jabber:x:oob'><url>$url</url></x><message_type>$type</message_type></message>")
        val received = chats.waitFor { chat.messages.firstOrNull { it.remoteMsgId == id }?.takeIf { it.isDownloadPending == 209 } }
        val stored = File(received.relativeFilePath)
        println("Bob's $name: type ${received.type}, downloaded to ${received.relativeFilePath} (${stored.length()} bytes)")
        assertArrayEquals(bytes, stored.readBytes())
        return received
    }

    /** The input bar's attach button, the popup's [entry]; the picker it starts answers with [file]. */
    private fun pick(screen: NewConversationFragment, entry: (FrameImageBinding) -> View, file: File) {
        screen.binding!!.attachImage.performClick()
        entry(FrameImageBinding.bind(shadowOf(app).latestPopupWindow.contentView)).performClick()
        chats.idle()
        val activity = screen.requireActivity()
        val started = shadowOf(activity).nextStartedActivityForResult
        println("The chat asks for a file: ${started.intent.action} ${started.intent.type}")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        chats.idle()
    }

    /** The link of the next file message [bob] gets (the chat screen runs meanwhile). */
    /**
     * Long-presses alice's sent messages of [links] (each found by its row's last text: a size, the time): the
     * selection's actions and the reaction popup show.
     */
    private fun assertLongPressShowsActions(screen: NewConversationFragment, chat: Conversation, vararg links: String) {
        val menus = links.map { sentLink ->
            val sentRow = rowOf(screen, chats.waitFor { chat.messages.firstOrNull { it.body == sentLink && it.status == 2 } })
            MessageActionsTest().actions(screen, chats.texts(sentRow).last()) to screen.reactionPopupWindow?.isShowing
        }
        println("Their actions and whether the reaction popup shows: $menus")
        assertTrue(menus.all { (actions, popup) -> R.id.action_forward_message in actions && popup == true })
    }

    private fun linkTo(bob: TestXmppClient): String = chats.waitFor {
        runCatching { bob.await("<message[^>]*>(?:(?!</message>).)*<body>(http[^<]*)</body>.*?</message>", 1) }.getOrNull()
    }.groupValues[1]

    /** The chat list's row of [message], laid out. */
    private fun rowOf(screen: NewConversationFragment, message: Message): View = chats.waitFor {
        chats.refreshed()
        val list = screen.binding!!.messageList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        val index = screen.messageListAdapter!!.currentList.indexOfFirst { it.uuid == message.uuid && it.status == message.status }
        if (index >= 0) list.scrollToPosition(index)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(index)?.itemView
    }

    private fun png(color: Int, width: Int = 16, height: Int = 16): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()
}

/**
 * The API server's file store: an upload (multipart, the part's file name) of up to [maxSize] bytes is kept and
 * answered with its link, a larger one refused; a link fetches the bytes kept under it.
 */
class FileServer(private val maxSize: Int) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val files = ConcurrentHashMap<String, ByteArray>()
    val address: InetSocketAddress get() = server.address
    val refused = AtomicInteger()
    /** The sticker packs the server lists (the default ones when asked for those), and their stickers by pack. */
    val packs = CopyOnWriteArrayList<StickerPack>()

    init {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val (code, reply) = when {
                exchange.requestMethod == "POST" && path == "/uploadFile" -> {
                    val (name, bytes) = filePart(exchange.requestHeaders.getFirst("Content-Type"), exchange.requestBody.readBytes())
                    if (bytes.size > maxSize) {
                        refused.incrementAndGet()
                        413 to "{\"status\":false,\"message\":\"$name is larger than $maxSize bytes\"}".toByteArray()
                    } else {
                        200 to "{\"status\":true,\"message\":\"stored\",\"result\":{\"link\":\"${put(name, bytes)}\"}}".toByteArray()
                    }
                }
                path == "/api/sticker-packs" -> {
                    val default = exchange.requestURI.query.orEmpty().contains("default=true")
                    200 to JSONObject().put("status", true).put("result", JSONArray(packs.map { pack ->
                        JSONObject().put("id", pack.id).put("name", pack.name).put("icon_url", pack.iconUrl).put("is_active", true)
                            .put("is_default", default).put("created_at", "").put("updated_at", "").put("android_size", "")
                    })).toString().toByteArray()
                }
                path.startsWith("/api/sticker-packs/") && path.endsWith("/stickers") -> {
                    val pack = packs.firstOrNull { it.id == path.split("/")[3] }
                    200 to JSONObject().put("status", pack != null).put("result", JSONArray(pack?.stickers.orEmpty().map { (id, url) ->
                        JSONObject().put("id", id).put("pack_id", pack!!.id).put("name", id).put("sticker_url", url).put("is_animated", false)
                    })).toString().toByteArray()
                }
                files.containsKey(path) -> 200 to files.getValue(path)
                else -> 404 to ByteArray(0)
            }
            println("File server: ${exchange.requestMethod} $path -> $code")
            exchange.sendResponseHeaders(code, if (reply.isEmpty()) -1 else reply.size.toLong())
            exchange.responseBody.use { it.write(reply) }
        }
        server.start()
    }

    /** Keeps [bytes] as [name]; returns its link. */
    fun put(name: String, bytes: ByteArray): String {
        val path = "/files/${UUID.randomUUID()}/$name"
        files[path] = bytes
        return "http://127.0.0.1:${server.address.port}$path"
    }

    /** The file name and bytes of a multipart body's file part. */
    private fun filePart(contentType: String, body: ByteArray): Pair<String, ByteArray> {
        val boundary = "--" + contentType.substringAfter("boundary=").trim('"')
        val text = String(body, Charsets.ISO_8859_1)
        val part = text.split(boundary).first { it.contains("filename=") }
        val name = part.substringAfter("filename=\"").substringBefore('"')
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        return name to content.toByteArray(Charsets.ISO_8859_1)
    }

    override fun close() = server.stop(0)
}

/** A sticker pack of the [FileServer]: its icon's link and its stickers (id to link, without the ".webp"). */
data class StickerPack(val id: String, val name: String, val iconUrl: String, val stickers: List<Pair<String, String>>)
