package com.app.velvilix.ui.search

import com.app.velvilix.bindXmppService
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.call.SecureSettings
import com.app.velvilix.R
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The main screen's search link (the Explore "comeraapp_search" redirection, onRestoreStarted) starts the search
 * screen: its Hilt base injects it, and its graph's start, the search-all results, attaches with its SearchViewModel
 * built by the view-model component, which loads the filter tabs.
 */
@RunWith(RobolectricTestRunner::class)
class VelvilixSearchActivityTest {
    @Test
    fun searchLinkOpensTheSearchScreen() {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        val service = bindXmppService(app)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onRestoreStarted()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(VelvilixSearchActivity::class.java.name, next.component!!.className)
        val search = Robolectric.buildActivity(VelvilixSearchActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = search.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        assertEquals(R.id.velvilixSearchActivity, host.navController.currentDestination!!.id)
        val results = host.childFragmentManager.primaryNavigationFragment as SearchAllFragment
        assertTrue(results.isResumed)
        // The screen's filter tabs, which its SearchViewModel builds from its injected data factory off the main thread.
        for (i in 0 until 50) {
            if (!results.searchViewModel.mediaTabs.value.isNullOrEmpty()) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(results.searchViewModel.mediaTabs.value!!.isNotEmpty())
    }
}
