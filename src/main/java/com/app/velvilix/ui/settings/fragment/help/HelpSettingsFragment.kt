package com.app.velvilix.ui.settings.fragment.help

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.settings3.SettingsAdapter
import app.settings.help.LoadHelpItems
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.databinding.FragmentHelpSettingsBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import dagger.hilt.android.AndroidEntryPoint
import app.settings.help.HelpSettingsNavigator
import app.settings.help.HelpSettingsViewModel
import app.settings.item.SettingsItem
import kotlinx.coroutines.launch
import app.settings.model.SettingsKey
import app.call.bridge.ChatUtils2

/**
 * The help settings screen.
 */
@AndroidEntryPoint
class HelpSettingsFragment
    : Hilt_HelpSettingsFragment<FragmentHelpSettingsBinding>(FragmentHelpSettingsBinding::inflate), HelpSettingsNavigator,
    OnItemClickListener {

    // own members
    /**
     * This [HelpSettingsViewModel] holds all data visual rendering data of this screen.
     */
    private val viewModel: HelpSettingsViewModel by viewModels()
    /**
     * This adapter defines the help settings adapter in this fragment.
     */
    private lateinit var settingsItemAdapter: SettingsAdapter
    /**
     * This field holds if the [onItemClick] is available.
     */
    private var clickEnabled: Boolean = true

    /**
     * This method should be called for the first view creation. This method is responsible for the default view creation.
     * @param savedInstance () This is the instance state of this view.
     */
    override fun onCreate(savedInstance: Bundle?) {
        // The navigator must be set before loadItems is launched, so the view model can call
        // showItems on this fragment.
        super.onCreate(savedInstance)
        // initialize the view model...
        viewModel.setNavigator(this)
        // define the list adapter...
        settingsItemAdapter = SettingsAdapter(this, null)
        // load the menu items...
        activity?.lifecycle?.coroutineScope?.launch { LoadHelpItems.load(viewModel) }
    }

    // Called back through HelpSettingsNavigator once loadItems has results. A null list leaves the
    // adapter's current items untouched.
    override fun showItems(itemList: ArrayList<SettingsItem>) {
        // set the items...
        itemList?.let { items -> settingsItemAdapter.setItems(items) }
    }

    /**
     * This method initializes the user interface.
     * @param view () The root view. Not used.
     */
    @Suppress("LocalVariableName")
    override fun initUserInterface(view: View) {
        // set the title of the settings page...
        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.helpAndFeedback))
        // get the view binding of this page...
        val viewDataBinding: FragmentHelpSettingsBinding = viewDataBinding
        // declare the layouts recycler view...
        val panelList: RecyclerView = viewDataBinding.list
        // define the size of the list view is never changing...
        panelList.setHasFixedSize(true)
        // disable nested scrolling of the panel list...
        panelList.isNestedScrollingEnabled = false
        // define the linear list layout manager of the list view...
        panelList.layoutManager = LinearLayoutManager(activity)
        // define the settings adapter...
        panelList.adapter = settingsItemAdapter
    }

    /** This method is called when an event occur on the settings item. */
    override fun onItemClick(position: Int, view: View) {
        // handle only a single click events...
        if (clickEnabled) {
            // click available...
            clickEnabled = false
            // get the current selection...
            when ((settingsItemAdapter.getItems()[position] as SettingsItem).nestedSettings) {
                // The string resource id of the URL is passed as is, and the FAQ title is resolved
                // here as text.
                SettingsKey.HELP_FAQ -> ChatUtils2.openWebPage(requireContext(), R.string.faq_url, getString(R.string.FAQ))
                // Whichever branch runs, clickEnabled stays false until the delayed reset 700 ms
                // later.
                SettingsKey.HELP_RATE_US -> {
                    // Play Services availability decides the route: on SUCCESS the store listing
                    // opens through ChatUtils2.openPlayStore, and on any other result the
                    // rateRedirect link opens, so devices without Google services can still rate.
                    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext(), GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == ConnectionResult.SUCCESS)
                        ChatUtils2.openPlayStore(requireActivity()) else ChatUtils2.openLink(requireContext(), getString(R.string.rateRedirect))
                }
                SettingsKey.HELP_FEEDBACK -> {
                    // All three trailing arguments are null, so the feedback page opens with no
                    // arguments, options or navigator extras.
                    findNavController().navigate(R.id.main_to_feedbackPage, null, null, null)
                }
                // Terms and conditions open like the FAQ, with the URL resource id and the
                // resolved title.
                SettingsKey.HELP_TNC -> ChatUtils2.openWebPage(requireContext(), R.string.tnCRedirectUrl, getString(R.string.termsNCond))
                // The privacy policy opens the same way, using privacy_url and its resolved title.
                SettingsKey.HELP_PRIVACY_POLICY -> ChatUtils2.openWebPage(requireContext(), R.string.privacy_url, getString(R.string.privacyPolicy))
                SettingsKey.HELP_CONTACT_US -> {
                    // The mailto URI carries only the address from emailContact, with no subject
                    // or body. The system mail app fills in the rest.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:${getString(R.string.emailContact)}"))
                    // With no mail app installed, startActivity throws ActivityNotFoundException.
                    // Catching it keeps the tap from crashing the screen.
                    try {
                        startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        // The failure is only logged, and the user sees no message.
                        ex.printStackTrace()
                    }
                }
                else -> { }
            }
        }
        // leave a short time to avoid multiple clicks...
        Handler(Looper.getMainLooper()).postDelayed({ clickEnabled = true }, 700)
    }

    // Long clicks on help items do nothing.
    override fun onItemLongClick(position: Int, view: View?) { /* Not used */ }

    override fun setProgressVisibility(visibility: Int) : Unit = throw NullPointerException()

    // Alerts are not shown on this screen.
    override fun prepareAlert(code: Int, type: Int, message: String) { /* Not used */ }
}
