package com.app.velvilix.ui.obratro

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.call.SecureSettings
import app.obratro.BookmarkBrowserPresenterBridge
import app.obratro.ObraTroBrowser
import app.obratro.ObraTroPresenter
import com.app.velvilix.R
import com.app.velvilix.bindXmppService
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Settings' linked devices entry (UserSettingsFragment, "default_nav_host_key" R.id.linkDeviceFragment) and the
 * settings menu's devices item (SettingsMenuProvider, R.id.devicesListFragment) open the linked devices list in
 * IndependentActivity; the web sessions its view model's bookmark fetch hands back are listed by browser.
 */
@RunWith(RobolectricTestRunner::class)
class ObraTroFragmentTest {
    private fun open(key: Int): Pair<ActivityController<IndependentActivity>, ObraTroFragment> {
        val app = RuntimeEnvironment.getApplication()
        SecureSettings(app).putBoolean("user_registration_status", true)
        bindXmppService(app)
        val intent = Intent(app, IndependentActivity::class.java)
        intent.putExtra("default_nav_host_key", key)
        val controller = Robolectric.buildActivity(IndependentActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = controller.get()
        assertEquals(key, screen.toolbarController.currentDestination!!.id)
        val fragment = screen.navHostFragment.childFragmentManager.primaryNavigationFragment as ObraTroFragment
        return controller to fragment
    }

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    @Test
    fun linkedDevicesListTheViewModelsSessions() {
        val (controller, fragment) = open(R.id.linkDeviceFragment)
        val binding = fragment.viewDataBinding
        assertEquals("Web chat via the web", binding.profileHeader.nameText.text.toString())
        assertEquals(0, binding.devicesRecyclerView.adapter!!.itemCount)

        // The XMPP bookmark fetch's answer, as the packet manager hands it to the view model's listener.
        val presenter = ViewModelProvider(fragment)[ObraTroPresenter::class.java]
        BookmarkBrowserPresenterBridge(presenter).bookMarkBrowserList(
            arrayListOf(ObraTroBrowser(id = "1", deviceId = "d1", webDeviceId = "w1", browserAgent = "Firefox on Linux")))
        shadowOf(Looper.getMainLooper()).idle()
        val list = binding.devicesRecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(texts(list).toString(), texts(list).contains("Firefox on Linux"))
        controller.pause().stop().destroy()
    }

    @Test
    fun settingsMenuDevicesItemOpensTheList() {
        val (controller, fragment) = open(R.id.devicesListFragment)
        assertEquals("Web chat via the web", fragment.viewDataBinding.profileHeader.nameText.text.toString())
        controller.pause().stop().destroy()
    }
}
