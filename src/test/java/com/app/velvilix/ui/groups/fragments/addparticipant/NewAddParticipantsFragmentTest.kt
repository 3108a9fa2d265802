package com.app.velvilix.ui.groups.fragments.addparticipant

import com.app.velvilix.awaitMain
import com.app.velvilix.bindXmppService
import android.os.Looper
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's explore links open the participant picker in IndependentActivity: "new group" (onRetry: the
 * create-chat screen with defaultItem NEW_GROUP, which goes on to the new group's participants) and "broadcasts"
 * (showProgress: the broadcastCreateFragment key, a new broadcast list's recipients).
 */
@RunWith(RobolectricTestRunner::class)
class NewAddParticipantsFragmentTest {
    @Test
    fun newGroupLinkOpensTheParticipantPicker() {
        val picker = open(R.id.newGroupFragment) { it.onRetry() }
        assertEquals(NewAddParticipantsFragment.ParticipantsMode.GROUP, picker.mode)
    }

    @Test
    fun broadcastsLinkOpensTheRecipientPicker() {
        val picker = open(R.id.broadcastCreateFragment) { it.showProgress() }
        assertEquals(NewAddParticipantsFragment.ParticipantsMode.BROAD_CAST, picker.mode)
    }

    private fun open(destination: Int, link: (MainActivity) -> Unit): NewAddParticipantsFragment {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, awaitMain("the first screen") { shadowOf(splash).nextStartedActivity }).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(main).clearNextStartedActivities()
        link(main)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(IndependentActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(IndependentActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(destination, screen.toolbarController.currentDestination!!.id)
        val picker = screen.navHostFragment.childFragmentManager.primaryNavigationFragment as NewAddParticipantsFragment
        assertNotNull("the picker shows its list", picker.view?.findViewById<android.view.View>(R.id.recyclerViewContacts))
        return picker
    }
}
