package com.app.velvilix.conversation.main.ui.contactdetails

import com.app.velvilix.bindXmppService
import android.content.Intent
import android.os.Looper
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.conversation.main.entities.Conversation
import com.app.velvilix.conversation.main.ui.contactdetails.media.FragmentMedia
import com.app.velvilix.conversation.main.xmpp.Jid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A one-to-one chat's details opened as the profile popup's info button opens them (the chat made current, then
 * NewContactDetailsActivity): the screen shows the chat's name and its media tab, whose MediaViewModel the
 * view-model component builds.
 */
@RunWith(RobolectricTestRunner::class)
class NewContactDetailsActivityTest {
    @Test
    fun profileInfoOpensTheContactDetails() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        VelvilixApp.getInstance().currentConversation = Conversation("Alice", null, Jid.of("alice@example.com"), 0)
        val activity = Robolectric.buildActivity(NewContactDetailsActivity::class.java,
            Intent(app, NewContactDetailsActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Alice", activity.viewDataBinding.toolbar.title.toString())
        val media = activity.supportFragmentManager.findFragmentById(R.id.container) as FragmentMedia
        assertTrue(media.isResumed)
    }
}
