package com.app.velvilix.ui.googleplaces

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FrameImageBinding
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.persistance.ConversationDataBaseManager
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.ui.conversation.NewConversationFragment
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.databinding.ActivityGooglePlacePickerBinding
import com.app.velvilix.databinding.ActivityHuaweiPlacePickerBinding
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

/**
 * A chat's attach-location action (the attachment popup's location entry) opens the place picker (the Huawei one:
 * this host has no Google Play services), which shows the device's location; picking it sends a location message.
 */
@RunWith(RobolectricTestRunner::class)
class PlacePickerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Dexter asks for one thing at a time, through its own screen. A screen an earlier test opened in this JVM (the
     * registration phone step asks for contacts in onStart) leaves that screen unanswered, and Dexter would drop the
     * picker's request: the permission screen is opened and closed, as a user backing out of it does.
     */
    @Before
    fun closeOpenPermissionScreen() {
        Robolectric.buildActivity(DexterActivity::class.java).setup().destroy()
    }

    /** The picker shows the device's location; tapping it sends it; a location set later is the one sent next time. */
    @Test
    fun pickedLocationIsSentAndALaterOneNextTime() {
        shadowOf(app).grantPermissions(*permissions)
        val (chatScreen, chat) = openChat()
        for ((lat, lon) in listOf(52.52 to 13.405, 48.8566 to 2.3522)) {
            setDeviceLocation(lat, lon)
            val started = tapAttachLocation(chatScreen)
            val picker = Robolectric.buildActivity(HuaweiPlacePickerActivity::class.java, started.intent).setup().get()
            idle()
            val row = firstRow((picker.viewDataBinding as ActivityHuaweiPlacePickerBinding).itemList)
            assertEquals("My location / $lat, $lon", shownIn(row))

            row.performClick()
            assertTrue(picker.isFinishing)
            shadowOf(chatScreen).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
            idle()
            val sent = chat.messages.last()
            val stored = MessageDataBaseManager.findMessageByUUID(sent.uuid)!!
            println("Chat got: ${sent.body} (direction ${sent.messageDirection}); database: ${stored.body}")
            assertTrue(sent.body.startsWith("geo:$lat,$lon@@@My location"))
            assertEquals(2, sent.messageDirection)
            assertEquals(sent.body, stored.body)
            assertEquals(chat.uuid, stored.conversationUuid)
        }
    }

    /** Location access refused (for good) when the picker asks: its settings dialog; cancelled, nothing is sent. */
    @Test
    fun refusedLocationAccessShowsTheSettingsDialogAndSendsNothing() {
        shadowOf(app).grantPermissions(*permissions)
        setDeviceLocation(52.52, 13.405)
        val (chatScreen, chat) = openChat()
        val started = tapAttachLocation(chatScreen)
        // The user takes location access away (in the system settings) before the picker asks for it.
        shadowOf(app).denyPermissions(*permissions)
        val picker = Robolectric.buildActivity(HuaweiPlacePickerActivity::class.java, started.intent).setup().get()
        idle()
        // Dexter asks the system through its own screen; the user refuses.
        val askIntent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == DexterActivity::class.java.name }
        val ask = Robolectric.buildActivity(DexterActivity::class.java, askIntent).setup().get()
        ask.onRequestPermissionsResult(42, permissions, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text
        println("Picker shows: $title / ${dialog.findViewById<TextView>(android.R.id.message)!!.text}; rows: ${picker.places.size}")
        assertEquals(app.getString(R.string.request_permission), title.toString())
        assertEquals(0, picker.places.size)

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).resultCode)
        shadowOf(chatScreen).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        println("Chat messages after the refusal: ${chat.messages.size}")
        assertEquals(0, chat.messages.size)
    }

    /**
     * The Google picker (which the chat's action starts on a device with Google Play services, with the same intent)
     * follows the device's location while open: a later location replaces the first, and is the one sent.
     */
    @Test
    fun googlePickerFollowsTheDeviceLocation() {
        shadowOf(app).grantPermissions(*permissions)
        setDeviceLocation(52.52, 13.405)
        bindXmppService(app)
        val picker = Robolectric.buildActivity(GooglePlacePickerActivity::class.java, Intent(app, GooglePlacePickerActivity::class.java))
            .setup().get()
        idle()
        val list = (picker.viewDataBinding as ActivityGooglePlacePickerBinding).recyclerView
        assertEquals("My location / 52.52, 13.405", shownIn(firstRow(list)))
        setDeviceLocation(48.8566, 2.3522)
        idle()
        val row = firstRow(list)
        assertEquals("My location / 48.8566, 2.3522", shownIn(row))
        row.performClick()
        val details = shadowOf(picker).resultIntent.getStringExtra("locationDetails")
        println("Picker returns: $details")
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertTrue(details!!.startsWith("geo:48.8566,2.3522@@@My location"))
    }

    private fun firstRow(list: RecyclerView): View {
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun shownIn(row: View): String {
        val shown = row.findViewById<TextView>(R.id.textViewPlaceName)!!.text.toString() + " / " +
            row.findViewById<TextView>(R.id.textViewPlaceAddress)!!.text
        println("Picker shows: $shown")
        return shown
    }

    /** Opens a one-to-one chat (kept in the database) as NewConversationFragmentTest does; returns its activity and chat. */
    private fun openChat(): Pair<ChatActivity, Conversation> {
        bindXmppService(app)
        val chat = Conversation("Alice", null, Jid.of("alice-${System.nanoTime()}@example.com").asBareJid(), 0)
        ConversationDataBaseManager.createConversation(chat)
        VelvilixApp.getInstance().currentConversation = chat
        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.createIntent(app, chat)).setup().get()
        idle()
        return activity to chat
    }

    /** The input bar's attach button, then the popup's location entry; returns the picker the chat started for its result. */
    private fun tapAttachLocation(chatScreen: ChatActivity): ShadowActivity.IntentForResult {
        val host = chatScreen.supportFragmentManager.findFragmentById(R.id.nav_host_chat) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as NewConversationFragment
        screen.binding!!.attachImage.performClick()
        FrameImageBinding.bind(shadowOf(app).latestPopupWindow.contentView).sendLocation.performClick()
        idle()
        val started = shadowOf(chatScreen).nextStartedActivityForResult
        assertEquals(HuaweiPlacePickerActivity::class.java.name, started.intent.component!!.className)
        return started
    }

    /** The device's location, as the platform's location manager reports it. */
    private fun setDeviceLocation(lat: Double, lon: Double) {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            time = System.currentTimeMillis()
        })
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
