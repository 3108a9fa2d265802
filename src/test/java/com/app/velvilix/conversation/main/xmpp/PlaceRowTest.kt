package com.app.velvilix.conversation.main.xmpp

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import app.ui.binding.FrameImageBinding
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A place in a chat opened from the chats list (as [ChatLinkTest] opens it), against the local chat server. */
@RunWith(RobolectricTestRunner::class)
class PlaceRowTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val chat = ChatLinkTest()

    /**
     * A place the place picker hands back (attach, location) is sent to bob and its row shows the place's name and
     * address, as does the row of a place bob sends; a touch on either row's map opens the place's directions (a geo
     * intent).
     */
    @Test
    fun placeRowsShowNameAndAddress() {
        chat.withPeer("bob") { account, service, bob ->
            val conversation = service.findOrCreateConversation(service.accounts[0], Jid.of(bob.jid))
            val bobsPlace = "geo:48.8584,2.2945@@@Eiffel Tower@@@false@@@Champ de Mars, Paris"
            bob.send("<message to='${account.jid.asBareJid()}' type='chat' id='bob-1'><body>$bobsPlace</body></message>")
            chat.waitFor { conversation.messages.firstOrNull { it.body == bobsPlace } }
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            val screen = chat.openFromChatsList("bob")

            screen.binding!!.attachImage.performClick()
            FrameImageBinding.bind(shadowOf(app).latestPopupWindow.contentView).sendLocation.performClick()
            chat.idle()
            val picker = shadowOf(screen.requireActivity()).nextStartedActivityForResult
            // The picker's result, as PlaceResult.returnPlace writes it.
            val place = "geo:25.1972,55.2744@@@Dubai Mall@@@false@@@Financial Centre Rd, Dubai"
            shadowOf(screen.requireActivity()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("locationDetails", place))
            val sent = bob.await("<message[^>]*>(?:(?!</message>).)*<body>([^<]*Dubai Mall[^<]*)</body>").groupValues[1]
            println("Bob got: $sent")

            val rows = chat.shownIn(screen, "Dubai Mall")
            println("The chat shows: $rows")
            chat.screenshot(screen, "target/place.png")
            assertTrue(listOf("Dubai Mall", "Financial Centre Rd, Dubai") in rows.map { it.filter { t -> "Dubai" in t } })
            assertTrue(listOf("Eiffel Tower", "Champ de Mars, Paris") in rows.map { it.filter { t -> "Eiffel" in t || "Paris" in t } })
            assertEquals(0, rows.flatten().count { it.startsWith("geo:") })
            for ((place, at) in mapOf("Dubai Mall" to "25.1972,55.2744", "Eiffel Tower" to "48.8584,2.2945")) {
                val opened = touchMap(screen, place)
                assertEquals(Intent.ACTION_VIEW, opened?.action)
                assertTrue("${opened?.data}", "${opened?.data}".startsWith("geo:") && at in "${opened?.data}")
            }
        }
    }

    /** Touches (DOWN and UP on the chat's list) the middle of the map in the row showing [text]; the intent it starts. */
    private fun touchMap(screen: NewConversationFragment, text: String): Intent? {
        val map = chat.rowShowing(screen, text).findViewById<View>(R.id.ivImage)
        val (left, top) = chat.placeInList(map)
        val x = left + map.width / 2f
        val y = top + map.height / 2f
        touchAt(screen.binding!!.messageList, x, y)
        chat.idle()
        return shadowOf(app).nextStartedActivity
    }
}
