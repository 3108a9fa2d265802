/*
 * Shows the privacy settings list and turns taps on its rows into navigation or a two-option
 * dialog. The view model pushes rows into the adapter through submitList. A dialog pick reaches
 * applyPrivacyChoice, which starts a coroutine that publishes the new visibility. The profile
 * photo and add-to-groups state flows and blocklist updates from the XMPP service all trigger a
 * reload. onCreate must build the adapter and register the navigator and blocklist listener before
 * initUserInterface runs, and onDestroy unregisters that listener.
 */
package com.app.velvilix.ui.settings.fragment.privacy

import app.settings3.SettingsAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.ConsentListener
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.utils.AccountUtils
import com.app.velvilix.conversation.main.xmpp.OnUpdateBlocklist
import com.app.velvilix.databinding.FragmentPrivacySettingsBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import app.log.Logger2 as Logger
import app.call.SecureSettings
import app.settings.item.SettingsItem
import javax.inject.Inject
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import app.call.bridge.FeatureFlags
import app.call.bridge.LoadingDialogHelper
import app.settings.privacy.AddToGroupsCoroutine
import app.settings.privacy.PublishProfilePhotoCoroutine
import app.settings.model.SettingsKey
import app.settings.prefs.ProfilePhotoVisibility
import app.settings.prefs.ProfileVisibility
import app.util4.showToast
import app.util4.simpleTagName
import app.settings.privacy.MessageListListener
import app.settings.privacy.PrivacySettingsViewModel
import com.app.velvilix.conversation.main.xmpp.Jid

class PrivacySettingsFragment : Hilt_PrivacySettingsFragment<FragmentPrivacySettingsBinding>(
    FragmentPrivacySettingsBinding::inflate
), MessageListListener, OnItemClickListener, OnUpdateBlocklist, ConsentListener {

    /**
     * Built in onCreate and attached to the list in initUserInterface, so onCreate has to run
     * first or the lateinit access throws.
     */
    private lateinit var settingsItemAdapter: SettingsAdapter
    val viewModel: PrivacySettingsViewModel by viewModels()
    /**
     * Click debounce flag. onItemClick clears it and a delayed main-thread post sets it back.
     */
    private var itemClickAllowed = true

    @Inject
    lateinit var preferenceManager: SecureSettings

    private val dialog: LoadingDialogHelper by lazy { LoadingDialogHelper() }

    /** The "updating" snackbar the privacy collectors show while a change is sent. */
    val lazyState: Lazy<Snackbar> = lazy { Snackbar.make(viewDataBinding.root, "", Snackbar.LENGTH_INDEFINITE) }

    companion object {
        /**
         * Example: settingType 7 with choice 8 runs PublishProfilePhotoCoroutine with EVERYONE,
         * while settingType 15 with choice 10 runs AddToGroupsCoroutine with NO_BODY. When the
         * feature flag is off, a toast is shown and the method returns before the reload. Any
         * other settingType, or any choice other than 8 or 10, only reloads the items.
         */
        fun applyPrivacyChoice(settingType: Int, choice: Int, fragment: PrivacySettingsFragment) {
            when (settingType) {
                7 -> {
                    if (!FeatureFlags.isEnabled()) {
                        fragment.activity?.showToast(fragment.getString(R.string.feature_development))
                        return
                    }
                    when (choice) {
                        8 -> PublishProfilePhotoCoroutine(ProfileVisibility.EVERYONE, fragment.viewModel).execute()
                        10 -> PublishProfilePhotoCoroutine(ProfileVisibility.NO_BODY, fragment.viewModel).execute()
                    }
                }
                15 -> {
                    if (!FeatureFlags.isEnabled()) {
                        fragment.activity?.showToast(fragment.getString(R.string.feature_development))
                        return
                    }
                    when (choice) {
                        8 -> AddToGroupsCoroutine(fragment.viewModel, ProfilePhotoVisibility.EVERYONE).execute()
                        10 -> AddToGroupsCoroutine(fragment.viewModel, ProfilePhotoVisibility.NO_BODY).execute()
                    }
                }
            }
            fragment.viewModel.loadPrivacyItems()
        }
    }

    /**
     * The service may call this off the main thread, so the reload is posted to the UI thread.
     * When the fragment is detached, activity is null and nothing happens.
     */
    override fun OnUpdateBlocklist(status: OnUpdateBlocklist.Status, list: ArrayList<Jid>) {
        try {
            activity?.runOnUiThread {
                viewModel.loadPrivacyItems()
            }
        } catch (e: Exception) {
            Logger.error(this@PrivacySettingsFragment.simpleTagName, "Exception " + e.message)
        }
    }

    /**
     * Navigator callback the view model uses to hand over freshly loaded rows.
     */
    override fun submitList(items: ArrayList<SettingsItem>) {
        settingsItemAdapter.setItems(items)
    }

    override fun initUserInterface(view: View) {
        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.privacy_settings))

        // Loading can start before the list is wired because submitList goes straight to the
        // adapter created in onCreate.
        viewModel.loadPrivacyItems()

        viewDataBinding.list.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(activity)
            adapter = settingsItemAdapter
        }

        // Both collectors are scoped to the view lifecycle, so they stop when the view is
        // destroyed. Every emission, including a flow's initial value, triggers a reload.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel._profilePhotoState.collect { viewModel.loadPrivacyItems() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel._addToGroupsState.collect { viewModel.loadPrivacyItems() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment so the view model's results reach submitList.
        viewModel.setNavigator(this)
        settingsItemAdapter = SettingsAdapter(this, this)

        // If the service is not running the reference is null and no blocklist updates arrive.
        XmppConnectionService.xmppConnectionServiceRef?.setOnUpdateBlocklistListener(this)
    }

    override fun onItemClick(position: Int, view: View) {
        // Taps within the lockout window fall through to the re-enable post without acting.
        if (itemClickAllowed) {
            itemClickAllowed = false
            val item = settingsItemAdapter.getItems()[position] as SettingsItem
            val keys = item.nestedSettings
            when (keys) {
                SettingsKey.PRIVACY_LAST_SEEN ->
                    findNavController().navigate(R.id.lastSeen, null)
                SettingsKey.PRIVACY_PROFILE_PHOTO -> {
                    // A stored value equal to EVERYONE's ordinal preselects index 0 (everyone).
                    // Anything else, including the default 0 when it differs from that ordinal,
                    // preselects index 1.
                    val currentValue = preferenceManager.getInt2(0, "profile_photo_selected_option") == ProfileVisibility.EVERYONE.ordinal
                    showOptionDialog(if (currentValue) 0 else 1, 7, VelvilixApp.getInstance().getString(R.string.profile_photo))
                }
                SettingsKey.PRIVACY_GROUPS -> {
                    val currentValue = preferenceManager.getInt2(0, "add_to_groups_selected_option") == ProfilePhotoVisibility.EVERYONE.ordinal
                    showOptionDialog(if (currentValue) 0 else 1, 15, VelvilixApp.getInstance().getString(R.string.groups))
                }
                SettingsKey.PRIVACY_BLOCKED_CONTACTS -> {
                    val account = AccountUtils.accountOrNull
                    // The blocked contacts screen opens only when there is an account with at
                    // least one blocked contact. Otherwise the tap is ignored.
                    if (account != null && account.getBlockedContactsCount() > 0) {
                        findNavController().navigate(R.id.blocked_contacts, null)
                    }
                }
                SettingsKey.PRIVACY_APP_LOCK ->
                    findNavController().navigate(R.id.applock, null)
                SettingsKey.PRIVACY_HIDDEN_CHAT ->
                    findNavController().navigate(R.id.cyroVoEntryFragment, null)
                else -> {}
            }
        }
        // Posted on every tap, so the flag returns to true 700 ms after the latest tap even when
        // that tap was ignored.
        Handler(Looper.getMainLooper()).postDelayed({ itemClickAllowed = true }, 700)
    }

    override fun onDestroy() {
        // Unregisters before super so the service stops calling into a destroyed fragment.
        XmppConnectionService.xmppConnectionServiceRef?.removeOnUpdateBlocklistListener(this)
        super.onDestroy()
    }

    override fun onItemLongClick(position: Int, view: View?) {}

    private fun showOptionDialog(currentSelection: Int, settingType: Int, title: String) {
        // The order must match PrivacyAlertListener's mapping: index 0 becomes code 8 and index 1
        // becomes code 10.
        val options = arrayOf(getString(R.string.everyone), getString(R.string.nobody))
        dialogManager.showSingleChoiceDialog(requireContext(), title, options.asList(), currentSelection, PrivacyAlertListener(currentSelection, settingType, this))
    }

    override fun prepareAlert(settingType: Int, accountIsConnected: Int, message: String) {
    }

    /**
     * The other-party-time and speaker-reminder toggles are stored locally as booleans. Any other
     * key changes the read receipt privacy through the service: true sends EVERYONE, false sends
     * NO_BODY, and nothing is sent if the service reference is null.
     */
    override fun onConsentChanged(b: Boolean, settingsType: SettingsKey) {
        when (settingsType) {
            SettingsKey.PRIVACY_OTHER_PARTY_TIME ->
                viewModel.preferenceManager.putBoolean2("enable_other_party_time", b)
            SettingsKey.PRIVACY_SPEAKER_REMINDER ->
                viewModel.preferenceManager.putBoolean2("enable_audio_speaker_reminder", b)
            else -> {
                XmppConnectionService.xmppConnectionServiceRef?.changeUserPrivacyReadReceipt(
                    if (b) ProfilePhotoVisibility.EVERYONE else ProfilePhotoVisibility.NO_BODY
                )
            }
        }
    }

    override fun setProgressVisibility(show: Int) {
        throw NullPointerException()
    }
}
