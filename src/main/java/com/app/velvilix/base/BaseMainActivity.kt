package com.app.velvilix.base

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.core.os.bundleOf
import app.ui.callbacks.BackupViewCallbacks
import com.app.velvilix.conversation.main.ui.ConversationsOverviewFragment
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.search.VelvilixSearchActivity
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.app.velvilix.databinding.ActivityMainBinding
import app.call.bridge.ChatUtils2.openLink
import app.call.bridge.ChatUtils2.openPlayStore
import app.call.bridge.ChatUtils2.openWebPage
import androidx.navigation.Navigation as NavigationHelper
import app.media5.navigateIfDestinationExists
import com.app.velvilix.R

/**
 * Binds the main layout and routes backup callbacks to navigation, settings screens and the pager
 * of the conversation overview.
 */
abstract class BaseMainActivity : BaseActivity<ActivityMainBinding>(
    { layoutInflater -> ActivityMainBinding.inflate(layoutInflater) }
), BackupViewCallbacks {

    final override fun showProgress() {
        val intent = Intent(this@BaseMainActivity, IndependentActivity::class.java)
        // The integer is a navigation graph resource ID that IndependentActivity reads to choose
        // its host.
        intent.putExtra("default_nav_host_key", R.id.broadcastCreateFragment)
        startActivity(intent)
    }

    final override fun showError() {
        // When Play Services reports SUCCESS, the store opens; any other result falls back to a
        // web link.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                this@BaseMainActivity,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            ) == ConnectionResult.SUCCESS
        ) {
            openPlayStore(this@BaseMainActivity)
        } else openLink(this@BaseMainActivity, getString(R.string.play_store_web_link))
    }

    final override fun showSettings() {
        showPage(2)
    }

    final override fun showRestoreDialog() {
        // Switches tabs by setting the selected item, which triggers the bottom navigation
        // listener.
        viewDataBinding.navBar.bottomNavigation.selectedItemId = R.id.nav_home
    }

    final override fun onBackupStarted() {
        val args = Bundle()
        args.putString("defaultItem", "NEW_CHANNEL")
        // Shares a sub-graph with onRetry; only the "defaultItem" extra separates new channel from
        // new group.
        launchIndependentActivity(R.id.newChatFragmentKey, args)
    }

    final override fun onBackupCompleted() {
        viewDataBinding.navBar.bottomNavigation.selectedItemId = R.id.exploreSettingsFragment
    }

    final override fun showBackupDialog() {
        launchIndependentActivity(R.id.newConfCallFragment, null)
    }

    final override fun onRestoreCompleted() {
        NavigationHelper.findNavController(this@BaseMainActivity, R.id.main_nav_host_fragment).navigateIfDestinationExists(
            R.id.restore_completed_destination,
            null
        )
    }

    final override fun onRestoreStarted() {
        startActivity(Intent(this@BaseMainActivity, VelvilixSearchActivity::class.java))
    }

    final override fun refreshBackupList() {
        showPage(1)
    }

    // Extras from setupBundle are merged after the nav host key, so a bundle key of the same name
    // replaces it.
    fun launchIndependentActivity(subGraph: Int, setupBundle: Bundle?) {
        val intent = Intent(this@BaseMainActivity, IndependentActivity::class.java)
        intent.putExtra("default_nav_host_key", subGraph)
        if (setupBundle != null) {
            intent.putExtras(setupBundle)
        }
        startActivity(intent)
    }

    // Reaches the overview through the primary navigation fragment's children; the request is
    // silently dropped unless the last child is a ConversationsOverviewFragment that is at least
    // CREATED.
    fun showPage(page: Int) {
        val fragment = supportFragmentManager.primaryNavigationFragment
        if (fragment != null) {
            val childFragmentManager = fragment.childFragmentManager
            if (childFragmentManager != null) {
                val fragments = childFragmentManager.fragments
                if (fragments != null) {
                    // Only the topmost child is checked, so a screen pushed over the overview
                    // blocks the page change.
                    val fragment1 = fragments.lastOrNull()
                    if (fragment1 != null
                        && fragment1.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
                        && fragment1 is ConversationsOverviewFragment
                    ) {
                        fragment1.setCurrentPage(page)
                    }
                }
            }
        }
    }

    final override fun dismissDialog() {
        showPage(3)
    }

    final override fun onRetry() {
        val arg = Bundle()
        arg.putString("defaultItem", "NEW_GROUP")
        launchIndependentActivity(R.id.newChatFragmentKey, arg)
    }

    final override fun onAccountSelected() {
        // The settings screen opens to the section named by "key"; onPermissionGranted also adds
        // "nested_key" to go one level deeper.
        val arg = bundleOf("key" to "HELP_SETTINGS")
        val intent = Intent(this@BaseMainActivity, BaseSettingsActivity::class.java)
        intent.putExtras(arg)
        startActivity(intent)
    }

    final override fun onBackupCancelled() {
        viewDataBinding.navBar.bottomNavigation.selectedItemId = R.id.callLogsFragment
    }

    final override fun onDriveConnected() {
        viewDataBinding.navBar.bottomNavigation.selectedItemId = R.id.contactsFragment
    }

    final override fun onSignInRequired() {
        openWebPage(this@BaseMainActivity, R.string.sign_in_page_title, getString(R.string.sign_in_page_url))
    }

    final override fun onPermissionGranted() {
        val setupBundle = Bundle()
        setupBundle.putString("key", "HELP_SETTINGS")
        setupBundle.putString("nested_key", "HELP_FEEDBACK")
        val intent = Intent(this@BaseMainActivity, BaseSettingsActivity::class.java)
        intent.putExtras(setupBundle)
        startActivity(intent)
    }

    final override fun onPermissionDenied() {
        val setupBundle = bundleOf("key" to "PROFILE_SETTINGS")
        val intent = Intent(this@BaseMainActivity, BaseSettingsActivity::class.java)
        intent.putExtras(setupBundle)
        startActivity(intent)
    }

    final override fun clearErrors() {
        val args = bundleOf("key" to "MAIN_SETTINGS")
        val intent = Intent(this@BaseMainActivity, BaseSettingsActivity::class.java)
        intent.putExtras(args)
        startActivity(intent)
    }

    final override fun hideProgress() {
        val args = Bundle()
        // The destination ID is also put into the arguments under the nav host key, matching how
        // IndependentActivity receives it.
        args.putInt("default_nav_host_key", R.id.contact_picker_destination)
        args.putBoolean("velvilix_contact_boolean_key", false)
        args.putString("heading", getString(R.string.contact_picker_heading))
        args.putBoolean("permanent_contact_menu_boolean_key", true)
        // Navigates inside the main host with no options or extras; the destination must exist in
        // that graph or navigate throws.
        NavigationHelper.findNavController(this@BaseMainActivity, R.id.main_nav_host_fragment)
            .navigate(R.id.contact_picker_destination, args, null, null)
    }
}
