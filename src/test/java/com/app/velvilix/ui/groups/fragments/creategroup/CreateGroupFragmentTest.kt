package com.app.velvilix.ui.groups.fragments.creategroup

import com.app.velvilix.bindXmppService
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.call.SecureSettings
import app.contactsync.ContactItem
import app.ui.binding.EditorScreenBinding
import com.app.velvilix.conversation.main.xmpp.Jid
import com.app.velvilix.ui.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The create-group screen on the main screen's activity: it lists the contacts picked in the activity's
 * selection; tapping a participant's icon removes them, and removing the last one leaves the screen.
 * (The list it hands back to the picker goes out on EventBus, whose Java build takes no subscriber under
 * Robolectric.)
 */
@RunWith(RobolectricTestRunner::class)
class CreateGroupFragmentTest {
    @Test
    fun removingTheLastParticipantLeavesTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val picked = ViewModelProvider(activity)[CreateGroupViewModel::class.java]
        picked.contacts.add(ContactItem("Ann", "+971500000001", "ann@example.org", jIdObject = Jid.of("ann@example.org")))

        val fragment = CreateGroupFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val nav = NavHostController(activity)
        val screens = object : Navigator<NavDestination>() {
            override fun createDestination() = NavDestination("screens")
        }
        nav.navigatorProvider.addNavigator("screens", screens)
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(NavDestination("screens").apply { id = 1 })
            addDestination(NavDestination("screens").apply { id = 2 })
            setStartDestination(1)
        }
        nav.navigate(2)
        Navigation.setViewNavController(fragment.requireView(), nav)
        shadowOf(Looper.getMainLooper()).idle()

        val binding = fragment.viewDataBinding as EditorScreenBinding
        assertEquals("1 participants", binding.labelOne.text.toString())
        assertEquals(setOf(Jid.of("ann@example.org")), fragment.participantJids)
        binding.recyclerView.measure(0, 0)
        binding.recyclerView.layout(0, 0, 1000, 1000)
        val row = binding.recyclerView.findViewHolderForAdapterPosition(0) as creategroup.ParticipantViewHolder
        assertEquals("Ann", row.binding.nameText.text.toString())

        row.binding.avatarIcon.performClick()
        assertEquals(0, picked.participants.size)
        assertEquals(emptySet<Jid>(), fragment.participantJids)
        assertEquals("0 participants", binding.labelOne.text.toString())
        assertEquals(1, nav.currentDestination!!.id)
    }
}
