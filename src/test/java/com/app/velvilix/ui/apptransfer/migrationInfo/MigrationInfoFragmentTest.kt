package com.app.velvilix.ui.apptransfer.migrationInfo

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import com.app.velvilix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The move-to-a-new-device screen opens the new device screen with the platform the user picked. */
@RunWith(RobolectricTestRunner::class)
class MigrationInfoFragmentTest {
    @Test
    fun eachChoiceOpensTheNewDeviceScreenWithItsPlatformFlag() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MigrationInfoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val nav = NavHostController(activity)
        val screens = object : Navigator<NavDestination>() {
            override fun createDestination() = NavDestination("screens")
        }
        nav.navigatorProvider.addNavigator("screens", screens)
        nav.graph = NavGraph(nav.navigatorProvider.getNavigator(NavGraphNavigator::class.java)).apply {
            addDestination(NavDestination("screens").apply { id = 1 })
            addDestination(NavDestination("screens").apply { id = R.id.newDeviceFragment })
            setStartDestination(1)
        }
        Navigation.setViewNavController(fragment.requireView(), nav)
        fun crossPlatform(): Boolean? {
            val entry = nav.currentBackStackEntry!!
            assertEquals(R.id.newDeviceFragment, entry.destination.id)
            return entry.arguments?.get("isFromCrossPlatform") as Boolean?
        }

        MigrationInfoFragment.MigrationChoiceListener(fragment).onNegativeButtonClicked()
        assertEquals(true, crossPlatform())
        MigrationInfoFragment.MigrationChoiceListener(fragment).onPositiveButtonClicked()
        assertEquals(false, crossPlatform())
        nav.popBackStack(1, false)
        fragment.viewDataBinding.button.performClick()
        assertEquals(false, crossPlatform())
    }
}
