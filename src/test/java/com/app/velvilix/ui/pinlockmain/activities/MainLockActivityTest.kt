package com.app.velvilix.ui.pinlockmain.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.applock.settings.AppLockUtils
import app.call.SecureSettings
import app.settings.item.SettingsItem
import app.settings.model.SettingsKey
import app.settings.model.SettingsScreen
import app.settings3.NestedSettingViewHolder
import app.settings3.SettingsAdapter
import app.ui.binding.FragmentUserSettingsBinding
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import com.app.velvilix.bindXmppService
import com.app.velvilix.databinding.FragmentMainPinLockBinding
import com.app.velvilix.ui.main.activity.MainActivity
import com.app.velvilix.ui.main.fragment.basesettings.UserSettingsFragment
import com.app.velvilix.ui.pinlockmain.fragments.main_pin_lock.MainPinLockFragment
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.ui.settings.fragment.appblock.AppLockSettingsFragment
import com.app.velvilix.ui.settings.fragment.privacy.PrivacySettingsFragment
import com.galtero.sdk.ui.authentication.waitFor
import com.galtero.sdk.ui.fragments.profile.saveScreen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app lock: with a PIN stored (the settings' app lock on), the app comes back behind MainLockActivity's PIN pad
 * (MainPinLockFragment); the right PIN unlocks it for two minutes, a wrong one shows the pad's error and counts the
 * miss, and the sixth miss in a row (or Forgot PIN) locks the pad out for a minute.
 */
@RunWith(RobolectricTestRunner::class)
class MainLockActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as VelvilixApp

    @Before
    fun storePin() {
        SecureSettings(app).putBoolean("user_registration_status", true)
        // The PIN as a save leaves it for reading (PinLockViewModel.SavePinCallback: putString): the app's settings
        // were made before any key store could be, so they keep it in their memory cache (as AppLockUtilsTest does).
        app.userSession!!.memoryCache["pin_lock_value"] = "123456"
        AppLockUtils.pinSetCache = null
        AppLockUtils.lastUnlockTime = 0L
        bindXmppService(app)
    }

    @After
    fun reset() {
        AppLockUtils.pinSetCache = null
        AppLockUtils.lastUnlockTime = 0L
    }

    @Test
    fun appComesBackBehindTheLockScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val lockIntent = startedLockScreen()
        assertNotNull("the app opens behind the lock screen", lockIntent)
        val lock = Robolectric.buildActivity(MainLockActivity::class.java, lockIntent).setup()
        type(lock.get(), "1239")
        // A slip taken back with the pad's backspace key.
        tapShown(lock.get(), R.id.iv_back_space_pin_lock)
        // The pad with half the PIN typed (with -Drobolectric.graphicsMode=NATIVE, as StartTest saves its screens).
        saveScreen(lock.get(), "target/pin-pad.png")
        type(lock.get(), "456")
        println("Right PIN: lock screen finishing=${lock.get().isFinishing}, unlocked at ${AppLockUtils.lastUnlockTime}")
        assertTrue(lock.get().isFinishing)
        lock.pause().stop().destroy()

        // Back within two minutes of the unlock: no lock screen.
        main.pause().stop()
        main.restart().resume()
        assertNull("no lock within two minutes of an unlock", startedLockScreen())

        // Back three minutes later: the lock screen again.
        val again = comeBackThreeMinutesLater(main)
        println("Back after three minutes: ${again?.component?.className}")
        assertNotNull("the app comes back behind the lock screen", again)
    }

    @Test
    fun wrongPinsAreCountedUpToTheLockout() {
        val lock = Robolectric.buildActivity(MainLockActivity::class.java, Intent(app, MainLockActivity::class.java)).setup().get()
        for (miss in 1..5) {
            type(lock, "111111")
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
            val counted = app.userSession!!.getInt2(0, "retry_counter_pin_lock")
            println("Wrong PIN $miss: \"$message\", attempts counted $counted")
            assertEquals(lock.getString(R.string.the_pin_code_wrong_please_try_again), message)
            assertEquals(miss, counted)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        type(lock, "111111")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val overlay = ShadowDialog.getLatestDialog()
        println("Sixth wrong PIN: lockout overlay showing=${overlay.isShowing}, counter back to ${app.userSession!!.getInt2(0, "retry_counter_pin_lock")}")
        assertTrue("the sixth miss locks the pad out", overlay.isShowing && overlay !is AlertDialog)
        assertFalse(lock.isFinishing)
    }

    @Test
    fun forgotPinLocksThePadOut() {
        val lock = Robolectric.buildActivity(MainLockActivity::class.java, Intent(app, MainLockActivity::class.java)).setup().get()
        tapShown(lock, R.id.tvForgotPin)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val overlay = ShadowDialog.getLatestDialog()
        println("Forgot PIN: lockout overlay showing=${overlay.isShowing}, counter ${app.userSession!!.getInt2(0, "retry_counter_pin_lock")}")
        assertTrue("Forgot PIN locks the pad out", overlay.isShowing && overlay !is AlertDialog)
        assertEquals(1, app.userSession!!.getInt2(0, "retry_counter_pin_lock"))
        assertFalse(lock.isFinishing)
    }

    /**
     * Back on the lock screen: the app goes to the background still locked; on the lock screen that settings open
     * to switch the lock off ("is_disabling_pin"), Back cancels it (RESULT_CANCELED).
     */
    @Test
    fun backLeavesTheAppLockedOrCancelsTheSwitchOff() {
        val lock = Robolectric.buildActivity(MainLockActivity::class.java, Intent(app, MainLockActivity::class.java)).setup().get()
        pressBack(lock)
        println("Back: task moved to back ${shadowOf(lock).isTaskMovedToBack}, finishing ${lock.isFinishing}, app locked ${app.isLocked}")
        assertTrue(shadowOf(lock).isTaskMovedToBack)
        assertFalse(lock.isFinishing)
        assertTrue(app.isLocked)

        val switchOff = Robolectric.buildActivity(MainLockActivity::class.java,
            Intent(app, MainLockActivity::class.java).putExtra("is_disabling_pin", true)).setup().get()
        pressBack(switchOff)
        println("Back while switching the lock off: finishing ${switchOff.isFinishing}, result ${shadowOf(switchOff).resultCode}")
        assertTrue(switchOff.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(switchOff).resultCode)
    }

    /**
     * Back on the lock screen that the app lock settings open when the user switches the lock off leaves the lock on:
     * the app, back three minutes later, comes back behind the lock screen.
     */
    @Test
    fun backOnTheSwitchOffLeavesTheLockOn() {
        AppLockUtils.lastUnlockTime = System.currentTimeMillis()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull("no lock right after an unlock", startedLockScreen())

        // Settings, privacy, app lock: the PIN row's switch, on, tapped off.
        val settings = openSettings()
        val sections = (shown(settings.get()) as UserSettingsFragment).viewDataBinding as FragmentUserSettingsBinding
        tap("the privacy row", row(sections.recyclerView) { it.parentSettings == SettingsScreen.PRIVACY_SETTINGS }.itemView)
        val privacy = shown(settings.get()) as PrivacySettingsFragment
        tap("the app lock row", row(privacy.viewDataBinding.list) { it.nestedSettings == SettingsKey.PRIVACY_APP_LOCK }.itemView)
        val appLock = shown(settings.get()) as AppLockSettingsFragment
        val toggle = (row(appLock.viewDataBinding.list) { it.settingsItemType == "APP_LOCK_PIN" } as NestedSettingViewHolder).binding.toggle
        assertTrue("the app lock shows the lock on", toggle.isChecked)
        toggle.isPressed = true
        tap("the PIN row's switch", toggle)

        // The lock screen the settings started to confirm the switch-off (taken off the started ones), left with Back.
        val started = shadowOf(settings.get()).nextStartedActivity
        println("Switch tapped off: started ${started?.component?.className}, is_disabling_pin ${started?.getBooleanExtra("is_disabling_pin", false)}")
        assertEquals(MainLockActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("is_disabling_pin", false))
        val switchOff = Robolectric.buildActivity(MainLockActivity::class.java, started).setup()
        pressBack(switchOff.get())
        switchOff.pause().stop().destroy()
        settings.pause().stop().destroy()

        val again = comeBackThreeMinutesLater(main)
        println("Back after the switch-off was cancelled, three minutes later: ${again?.component?.className}")
        assertNotNull("the app comes back behind the lock screen", again)
    }

    /** The Back key, as the system delivers it. */
    private fun pressBack(screen: MainLockActivity) {
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The app ([main]) sent to the background and back three minutes later: the lock screen it started, if any. */
    private fun comeBackThreeMinutesLater(main: ActivityController<MainActivity>): Intent? {
        main.pause().stop()
        AppLockUtils.lastUnlockTime -= Duration.ofMinutes(3).toMillis()
        main.restart().resume()
        return startedLockScreen()
    }

    /** The lock screen the app started over itself (VelvilixApp's lock check), if any. */
    private fun startedLockScreen(): Intent? = generateSequence { shadowOf(app).nextStartedActivity }
        .firstOrNull { it.component?.className == MainLockActivity::class.java.name }

    /** Taps the control [id] as a finger does: found in the shown lock screen, shown and with a size. */
    private fun tapShown(lock: MainLockActivity, id: Int) = tap(lock.resources.getResourceEntryName(id), lock.findViewById(id))

    /** Taps [control] ([what]) as a finger does: shown and with a size. */
    private fun tap(what: String, control: View) {
        println("Tapping $what: shown ${control.isShown}, ${control.width}x${control.height} px")
        assertTrue(control.isShown && control.width > 0 && control.height > 0)
        control.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The registered user (the @Before), online, opens the settings (as BaseMainActivity does: MAIN_SETTINGS). */
    private fun openSettings(): ActivityController<BaseSettingsActivity> {
        val network = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, internet)
        val intent = Intent(app, BaseSettingsActivity::class.java).putExtra("key", "MAIN_SETTINGS")
        return Robolectric.buildActivity(BaseSettingsActivity::class.java, intent).setup().also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The section the settings nav host shows. */
    private fun shown(settings: BaseSettingsActivity): Fragment =
        (settings.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * The row of a settings [list] that [which] picks, once the section has loaded it: the list laid out a screen wide,
     * every row at its height, so the row's view is shown with a size.
     */
    private fun row(list: RecyclerView, which: (SettingsItem) -> Boolean): RecyclerView.ViewHolder {
        val rows = list.adapter as SettingsAdapter
        waitFor { rows.getItems().any(which) }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(rows.getItems().indexOfFirst(which))!!
    }

    /** Types [pin] on the lock screen's PIN pad, digit by digit. */
    private fun type(lock: MainLockActivity, pin: String) {
        val pad = lock.supportFragmentManager.findFragmentById(R.id.main_lock_container) as MainPinLockFragment
        val keys = (pad.viewDataBinding as FragmentMainPinLockBinding).let {
            listOf(it.pinLockTv0, it.pinLockTv1, it.pinLockTv2, it.pinLockTv3, it.pinLockTv4,
                it.pinLockTv5, it.pinLockTv6, it.pinLockTv7, it.pinLockTv8, it.pinLockTv9)
        }
        pin.forEach { keys[it - '0'].performClick() }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
