/*
 * Shows the top-level settings screen and routes each choice. The screen fills a recycler view
 * with settings rows, and shows the user's avatar, nickname, bio and formatted phone number read
 * from the secure settings store. onCreateView builds the adapter before the base inflation runs,
 * and initUserInterface attaches it. Each onResume asks the presenter to load items again, and
 * showItems pushes them into the adapter. Row taps go through one clickable flag to a navigation
 * action, a separate activity, a system settings page, a share sheet or a theme dialog. A local
 * broadcast receiver, registered from onCreate to onDestroy, updates the header or recreates the
 * activity.
 */
package com.app.velvilix.ui.main.fragment.basesettings

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.ui.interfaces.OnTapAgain
import com.app.velvilix.conversation.main.ui.util.ShareUtil
import com.app.velvilix.ui.indepedent.activity.IndependentActivity
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.util.views.avatarview.view.AvatarView
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.call.bridge.ChatUtils2
import app.ui2.DialogManager
import app.callbacks2.ResultListener
import app.media5.ClickBinder
import app.ui.binding.FragmentUserSettingsBinding
import app.util5.LocaleUtils.isRtl
import app.util4.simpleTagName
import app.conversation.messageitems.MessageItemBuilder
import app.log.Logger2
import app.call.SecureSettings
import app.settings3.SettingsAdapter
import app.settings.item.SettingsItem
import app.settings.model.SettingsScreen
import app.settings2.SettingsViewModel
import app.settings.usersettings.ProfileImageUploadJob
import app.settings.usersettings.SettingsItemsView
import app.settings.usersettings.SettingsMenuProvider
import app.settings.usersettings.SettingsOpenActivityListener
import app.settings.usersettings.UserSettingsPresenter
import app.settings.usersettings.loadSettingsItems
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the presenter's view (SettingsItemsView), the adapter's click listener, the profile
 * header's click listener, the tap-again handler and the single-choice dialog's result listener,
 * so several callers drive it through these interfaces.
 */
@Instrumented
@AndroidEntryPoint
class UserSettingsFragment :
    Hilt_UserSettingsFragment<FragmentUserSettingsBinding>(FragmentUserSettingsBinding::inflate),
    SettingsItemsView,
    OnItemClickListener,
    View.OnClickListener, OnTapAgain, ResultListener, DialogManager.DialogResultListener {

    /**
     * The presenter is scoped to this fragment, while settingsViewModel below is shared with the
     * hosting activity.
     */
    private val viewModel: UserSettingsPresenter by viewModels()
    @Inject
    lateinit var preferenceManager: SecureSettings
    @Inject
    lateinit var shareUtil: ShareUtil
    private var uri: Uri? = null
    private var adapter: SettingsAdapter? = null
    /**
     * Guards against double taps. onItemClick clears it, and it stays cleared until a branch that
     * stays on this screen resets it or onResume runs again.
     */
    private var clickable = true
    val settingsViewModel: SettingsViewModel by activityViewModels()


    override fun initUserInterface(view: View) {
        refreshAvatar()
        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.settings))
        // The toolbar menu is shown only while the view is at least RESUMED and is removed when
        // the view lifecycle ends, so repeated view creation does not stack providers.
        requireActivity().addMenuProvider(
            SettingsMenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        viewDataBinding?.let { fragmentUserSettingsBinding ->

            // Support for RTL
            if (isRtl(requireContext())) {
                // In right-to-left locales the phone number is aligned to the end so it lines up
                // with the rest of the text.
                fragmentUserSettingsBinding.mobileNumberText.gravity =
                    Gravity.END
            }
            fragmentUserSettingsBinding.recyclerView.apply {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(activity)
                // Points at the fragment's adapter field, not the RecyclerView's own property, so
                // the instance built in onCreateView is attached.
                adapter = this@UserSettingsFragment.adapter
            }
            viewDataBinding?.let {
                it.viewUserSettingProfile.setOnClickListener(this@UserSettingsFragment)
            }
            viewDataBinding?.let {
                ClickBinder.setClickAction(
                    it.settingsButton,
                    SettingsOpenActivityListener(this)
                )
            }
        }
        // The upload job runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ProfileImageUploadJob(this@UserSettingsFragment).run() }

        viewDataBinding?.apply {
            // Load the avatar into the profile view

            viewUserSettingProfile?.let {
                // The avatar is loaded into the profile row here, while refreshAvatar fills the
                // header avatar. Both use the same stored image URL and nickname.
                AvatarView.loadAvatar(
                    it,
                    preferenceManager.getImageUrl(),
                    preferenceManager.getNickName()
                )
            }

            userNameText.text = preferenceManager.getNickName()
            bioStatusText.text = preferenceManager.getBioStatus()
        }

    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }

    override fun prepareAlert(
        whichView: Int,
        views: Int,
        message: String
    ) {

    }

    /**
     * The adapter may be null here, in which case the list is dropped. onResume then triggers
     * another load the next time the screen returns.
     */
    override fun showItems(settingsList: ArrayList<SettingsItem>) {
        adapter?.setItems(settingsList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Built here, before super inflates the binding, so the adapter already exists when
        // initUserInterface assigns it to the recycler view. It outlives each view and is detached
        // in onDestroyView.
        adapter = SettingsAdapter(
            this,
            null,
            this
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDialogResult(
        dialogId: Int,
        tag: String
    ) {
        // Only the theme dialog is handled here. Results tagged with any other string are ignored.
        if (tag != getString(R.string.choose_theme)) {
            return
        }
        // applyThemeMode needs a live activity to recreate, so results that arrive after detaching
        // are dropped.
        if (activity == null) {
            return
        }
        // The index means different things by API level because the dialog shows different lists.
        // From Q up it is follow system, light, dark; below Q it is light, dark. For example,
        // index 1 is light from Q up but dark below Q.
        when (dialogId) {
            0 -> {
                if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                    applyThemeMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    applyThemeMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
            }

            1 -> {
                if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                    applyThemeMode(AppCompatDelegate.MODE_NIGHT_NO)
                } else {
                    applyThemeMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }

            // Index 2 only exists in the three-choice list from Q up, so it is always dark.
            2 -> {
                applyThemeMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
    }

    fun navigateToItem(
        item: SettingsItem?,
        id: Int
    ) {
        // A null item does nothing. Otherwise the destination receives the item's type under "key"
        // and its title under "title".
        item?.let {
            val bundle = Bundle()
            bundle.putString("key", it.settingsItemType)
            bundle.putString("title", it.title)

            findNavController().navigate(
                id,
                bundle
            )
        }

    }

    /**
     * Header fields may be absent from the binding, hence the null check. The receiver calls this
     * again when the profile image changes.
     */
    fun refreshAvatar() {
        viewDataBinding?.apply {
            headerAvatar?.let {
                AvatarView.loadAvatar(
                    it,
                    preferenceManager.getImageUrl(),
                    preferenceManager.getNickName()
                )
            }
        }
    }

    /**
     * Only the profile header is handled here, and any other view id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_user_setting_profile -> {
                val bundle = Bundle()
                bundle.putString("key", "PROFILE_SETTINGS")
                bundle.putString(
                    "title",
                    getString(R.string.pref_user_profile)
                )
                val activity = requireActivity()
                // The header avatar is the shared element of the scene transition, matched by the
                // transition name string on the destination side.
                val avatarView: View? = viewDataBinding?.headerAvatar
                val pairArray = arrayOf(
                    Pair(
                        avatarView,
                        getString(R.string.avatar_transition_name)
                    )
                )
                val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    *pairArray
                )
                // The activity options are wrapped as navigator extras so the navigation call can
                // carry the shared element transition.
                val navBuilder =
                    ActivityNavigatorExtras(
                        activityOptions
                    )
                findNavController().navigate(
                    R.id.action_userSettingsFragment2_to_profileSettingsFragment,
                    bundle,
                    null,
                    navBuilder
                )
            }
        }
    }

    override fun onDestroyView() {
        viewDataBinding?.apply {
            // The adapter field outlives the view, so it is detached here to keep it from holding
            // a reference to the destroyed recycler view.
            recyclerView.adapter = null
        }
        super.onDestroyView()
    }


    /**
     * The description argument is used as a position into the adapter's current items. It picks
     * both the screen type and the item passed on to navigation.
     */
    override fun onItemClick(
        description: Int,
        view: View
    ) {

        if (clickable) {
            clickable = false

            // Getting the instance of updated SettingsItem list
            val settingsItemList = adapter?.dataItems
            // The switch keys on parentSettings, while navigateToItem forwards settingsItemType. A
            // row's grouping and its own key can therefore differ.
            val settingsType = settingsItemList?.get(description)?.parentSettings
            when (settingsType) {
                SettingsScreen.NOTIFICATIONS_SETTINGS -> {
                    navigateToItem(
                        adapter?.dataItems?.get(description),
                        R.id.action_userSettingsFragment2_to_notificationSettingsFragment

                    )
                }

                SettingsScreen.GENERATE_OTP -> {
                    navigateToItem(
                        adapter?.dataItems?.get(description),
                        R.id.action_userSettingsFragment2_to_generateOtpFragment2

                    )
                }

                SettingsScreen.WEBRTC_CALL_SETTINGS -> {
                    navigateToItem(
                        adapter?.dataItems?.get(description),
                        R.id.action_userSettingsFragment2_to_webRTCSettingsFragment

                    )
                }

                SettingsScreen.EXPLORE -> {
                    navigateToItem(
                        adapter?.dataItems?.get(description),
                        R.id.action_userSettingsFragment2_to_exploreSettingsFragment

                    )
                }

                SettingsScreen.DATA_AND_STORAGE -> {
                    navigateToItem(
                        adapter?.dataItems?.get(description),
                        R.id.action_userSettingsFragment2_to_dataAndStorageFragment

                    )
                }

                SettingsScreen.HELP_SETTINGS -> {
                    navigateToItem(
                        adapter?.dataItems?.get(description),
                        R.id.action_userSettingsFragment2_to_helpSettingsFragment

                    )
                }

                SettingsScreen.CHAT_SETTINGS -> {
                    navigateToItem(
                        adapter?.dataItems?.get(description),
                        R.id.action_userSettingsFragment2_to_chatSettingsFragment

                    )
                }

                SettingsScreen.PRIVACY_SETTINGS -> {
                    navigateToItem(
                        adapter?.dataItems?.get(description),
                        R.id.action_userSettingsFragment2_to_privacySettingsFragment2

                    )
                }

                SettingsScreen.ACCOUNT_SETTINGS -> {
                    navigateToItem(
                        adapter?.dataItems?.get(description),
                        R.id.action_userSettingsFragment2_to_accountSettings

                    )
                }

                SettingsScreen.PROFILE_SETTINGS -> {
                    navigateToItem(
                        adapter?.dataItems?.get(description),
                        R.id.action_userSettingsFragment2_to_profileSettingsFragment
                    )
                }

                // Linking devices opens a separate activity told which navigation start
                // destination to use. clickable stays false until onResume runs after returning.
                SettingsScreen.LINK_DEVICE_SETTINGS -> {
                    val intent =
                        Intent(
                            requireContext(),
                            IndependentActivity::class.java
                        )
                    intent.putExtra(
                        "default_nav_host_key",
                        R.id.linkDeviceFragment
                    )
                    startActivity(intent)
                }

                SettingsScreen.APPEARANCE -> {
                    // The theme dialog keeps the user on this screen, so the tap guard is released
                    // at once.
                    clickable = true
                    var selectedItem = preferenceManager.getThemeMode()
                    // Below Q there is no follow-system choice, so the stored index moves down by one
                    selectedItem = if (selectedItem <= 0) {
                        0
                    } else {
                        if (VERSION.SDK_INT < VERSION_CODES.Q) selectedItem - 1 else selectedItem
                    }
                    val title = getString(R.string.theme_dialog_title)
                    // The list order must match the index mapping in onDialogResult.
                    val choices: List<String> =
                        if (VERSION.SDK_INT < VERSION_CODES.Q) {
                            listOf(
                                getString(R.string.light),
                                getString(R.string.dark)
                            )
                        } else {
                            listOf(
                                getString(R.string.follow_system),
                                getString(R.string.light),
                                getString(R.string.dark)
                            )
                        }
                    if (VERSION.SDK_INT < VERSION_CODES.Q) {
                        dialogManager.showSingleChoiceDialog(
                            requireContext(),
                            title,
                            choices,
                            selectedItem,
                            listener = this,
                            tag = getString(R.string.choose_theme)
                        )
                    } else {
                        dialogManager.showSingleChoiceDialog(
                            requireContext(),
                            title,
                            choices,
                            selectedItem,
                            listener = this,
                            tag = getString(R.string.choose_theme)
                        )
                    }
                }

                // The version row has no action, so it only releases the guard.
                SettingsScreen.VERSION -> {
                    clickable = true
                }

                // The share sheet leaves clickable false until onResume runs on return.
                SettingsScreen.INVITE_FRIEND -> {
                    val activity = requireContext()
                    shareUtil.inviteFriendsWithOutShowingVelvilixAppInShareDialog(activity)
                }

                SettingsScreen.NOTIFICATION_PERMISSION -> {
                    // Sets a flag that is global across all MessageItemBuilder users, not only
                    // this screen.
                    MessageItemBuilder.showDividers = false
                    clickable = true
                    // Collapses the tapped row and re-submits the list before opening the system
                    // page. The non-null assertion relies on dataItems being present after a tap.
                    settingsItemList!![description].expanded = false
                    adapter?.setItems(settingsItemList)
                    openPermissionSettings(PermissionType.NOTIFICATIONS)
                }

                SettingsScreen.FULL_SCREEN_INTENT -> {
                    clickable = true
                    // Re-submits the current list unchanged before leaving for the system page.
                    settingsItemList?.let { adapter?.setItems(it) }
                    openPermissionSettings(PermissionType.FULL_SCREEN_INTENT)
                }

                else -> {}
            }
        }
    }

    override fun onResultReceived(settingsType: SettingsScreen) {
    }


    // Opens the system settings page for the given permission
    @SuppressLint("InlinedApi")
    fun openPermissionSettings(permissionType: PermissionType) {
        val intent: Intent = Intent()
        // Each permission passes the app's package in a different way: the full-screen intent page
        // reads it from a "package:" data URI, and the notification page reads it from an extra.
        val action: String = when (permissionType) {
            PermissionType.FULL_SCREEN_INTENT -> {
                // When the fragment is detached, an empty package name is sent.
                intent.data = Uri.fromParts("package", activity?.packageName ?: "", null)
                "android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT"
            }

            PermissionType.NOTIFICATIONS -> {
                intent.putExtra(
                    "android.provider.extra.APP_PACKAGE",
                    activity?.packageName ?: ""
                )
                "android.settings.APP_NOTIFICATION_SETTINGS"
            }
        }
        // The action literals belong to newer API levels, which is why InlinedApi is suppressed.
        // On devices that lack a page, startActivity has no handler for it.
        intent.action = action
        activity?.startActivity(intent)
    }


    // Enum to handle permission types
    enum class PermissionType {
        FULL_SCREEN_INTENT,
        NOTIFICATIONS
    }


    // Reloads the settings items and refreshes the header fields
    override fun onResume() {
        super.onResume()
        // Setting the clickable to true
        clickable = true

        context?.let {
            viewModel.loadSettingsItems(it)
        }

        // Load the nickname from shared preferences
        viewDataBinding?.apply {
            nickNameText.text = preferenceManager.getNickName()
            // Load Mobile number from shared preferences
            val mobileNumber = preferenceManager.getMobileFromToken()
            val defaultCountryCode = preferenceManager.readEncrypted(
                "user_mobile_country_code",
                true
            )
            mobileNumberText.text = ChatUtils2.formatPhoneNumber(
                mobileNumber,
                requireContext(),
                defaultCountryCode
            )
        }
    }
    /**
     * Registered in onCreate and removed in onDestroy, so it can fire while no view exists. Every
     * view access is therefore null-checked.
     */
    private val updateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // Work waits until the fragment is at least CREATED and is then switched to the main
            // dispatcher before touching views.
            lifecycleScope.launchWhenCreated {
                withContext(mainDispatcher) {
                    // Action names are compared case-sensitively. Any action not listed falls
                    // through and does nothing.
                    if (intent.action != null && intent.action.equals(
                            "update_nick_name", false
                        )
                    ) {
                        viewDataBinding?.apply {
                            nickNameText.text =
                                intent.getStringExtra("updated_nick_name") ?: ""
                        }
                    } else if (intent.action != null && intent.action.equals(
                            "update_profile_image", false
                        )
                    ) {
                        refreshAvatar()
                    } else if (intent.action != null && intent.action.equals(
                            "language_update", false
                        )
                    ) {
                        // Recreating the activity reloads resources in the newly chosen language.
                        activity?.recreate()
                    }
                }
            }
        }
    }


    override fun onItemLongClick(
        description: Int,
        view: View?
    ) {
    }

    override fun onSecondTimeTap() {
        try {
            // Scrolling stops first so an ongoing fling does not carry the list away from the top.
            if (isVisible == true) {
                viewDataBinding?.let {
                    it.recyclerView.stopScroll()
                    it.recyclerView.layoutManager?.scrollToPosition(0)
                }

            }
        } catch (e: UninitializedPropertyAccessException) {
            // The error is logged rather than rethrown, so a repeated tap never crashes the
            // screen.
            Logger2.logError(
                simpleTagName(this),
                " Exception ${e.localizedMessage}"
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The uri field is written only when set, and onCreate reads it back from the same "uri"
        // key.
        if (uri != null) {
            outState.putParcelable("uri", uri)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Order matters: the mode is applied and stored before the broadcast and recreate, so other
     * screens and the rebuilt activity see the new mode.
     */
    fun applyThemeMode(mode: Int) {
        AppCompatDelegate.setDefaultNightMode(mode)
        // The raw AppCompat constant is stored: -1 for follow system, 1 for light, 2 for dark.
        preferenceManager.putInt2(mode, "theme_mode_state")
        val intent = Intent()
        intent.action = "dark_mode_ui_update"
        // Uses the application context so the broadcast still goes out after this fragment
        // detaches.
        LocalBroadcastManager.getInstance(VelvilixApp.getInstance()).sendBroadcast(intent)
        activity?.let {
            it.recreate()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is given this fragment as its view callback before any load runs in
        // onResume.
        viewModel.setNavigator(this)
        if (savedInstanceState != null) {
            uri = savedInstanceState.getParcelable("uri")
        }
        context?.let {
            val intentFilter = IntentFilter()
            intentFilter.addAction("update_nick_name")
            intentFilter.addAction("update_profile_image")
            intentFilter.addAction("language_update")
            // The receiver is registered with the same three actions that onReceive handles.
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(updateReceiver, intentFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the same receiver instance. If the fragment is already detached, the context
        // is null and unregistration is skipped.
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(updateReceiver)
        }
    }

}
