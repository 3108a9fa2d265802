/*
 * Shows the last-seen and online-visibility privacy settings as a list, and lets the user change
 * each one through a two-choice dialog. onCreate points the view model's navigator at this
 * fragment and asks it to load privacy items, which come back through onContactsLoaded into the
 * adapter. initUserInterface attaches the adapter and collects two view-model flows, rewriting the
 * matching row's summary from the stored preferences. A row tap opens a dialog tagged with mode 5
 * (last seen) or 6 (online). Its OptionClickListener routes the pick to applyOptionSelection,
 * which asks the view model to update only when the stored value differs.
 */
package com.app.velvilix.ui.settings.fragment.privacy.lastseenonline

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.databinding.FragmentLastSeenSettingsBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import app.settings3.SettingsAdapter
import app.call.bridge.DialogManager
import app.call.bridge.FeatureFlags
import dagger.hilt.android.AndroidEntryPoint
import app.util4.showToast
import app.settings.item.SettingsItem
import javax.inject.Inject
import app.settings.model.SettingsKey
import kotlinx.coroutines.launch
import app.lastseen.ContactListCallback
import app.lastseen.PrivacyViewModel
import app.call.SecureSettings
import app.settings.prefs.LastSeenVisibility
import app.settings.prefs.ProfileVisibility

@AndroidEntryPoint
class LastSeenSettingsFragment :
    Hilt_LastSeenSettingsFragment<FragmentLastSeenSettingsBinding>(FragmentLastSeenSettingsBinding::inflate), ContactListCallback,
    OnItemClickListener {


    /**
     * Setter-injected store of the current last-seen and online options; it drives the row
     * summaries, the dialog preselection and the "has it changed" checks.
     */
    @set:Inject
    lateinit var preferenceManager: SecureSettings

    val viewModel: PrivacyViewModel by viewModels()

    lateinit var settingsItemAdapter: SettingsAdapter

    /**
     * Evaluated on first use inside the collectors, so settingsItemAdapter must already be
     * assigned, which onCreate does. The list reference returned by getItems at that moment is
     * kept for every later emission.
     */
    private val settingsItems by lazy {
        settingsItemAdapter.getItems()
    }


    /**
     * Receives the loaded rows from the view model, since this fragment is its navigator, and
     * replaces the adapter's contents with them.
     */
    override fun onContactsLoaded(items: ArrayList<SettingsItem>) {
        settingsItemAdapter.setItems(items)
    }


    /**
     * The toolbar title names both settings only when the "online_visibility_active_status" flag
     * is set; otherwise it names last seen alone.
     */
    override fun initUserInterface(view: View) {
        (activity as BaseSettingsActivity).setToolbarTitle(
            if (preferenceManager.isFlagSet("online_visibility_active_status")) getString(R.string.settings_last_seen_and_online) else getString(
                R.string.settings_last_seen
            )
        )
        viewDataBinding.itemList.setHasFixedSize(true)
        viewDataBinding.itemList.setLayoutManager(LinearLayoutManager(activity))
        viewDataBinding.itemList.setAdapter(settingsItemAdapter)

        // The emitted value is ignored and the summary is re-read from preferenceManager, so the
        // preference must already hold the new option when the flow emits. A stored value outside
        // the three known ordinals leaves the old summary.
        lifecycleScope.launch {
            viewModel.lastSeenState.collect {
                settingsItems.forEach {
                    if (it.nestedSettings == SettingsKey.PRIVACY_LAST_SEEN) {
                        it.summary = when(preferenceManager.getLastSeenOption()){
                            ProfileVisibility.EVERYONE.ordinal -> getString(R.string.everyone)
                            ProfileVisibility.ONLY_CONTACTS.ordinal -> getString(R.string.my_contacts)
                            ProfileVisibility.NO_BODY.ordinal -> getString(R.string.nobody)
                            else -> it.summary
                        }
                    }
                    // This sits inside forEach, so the whole list is refreshed once per item, not
                    // once per emission.
                    settingsItemAdapter.notifyDataSetChanged()
                }
            }
        }

        lifecycleScope.launch {
            viewModel.visibilityState.collect {
                settingsItems.forEach {
                    if (it.nestedSettings == SettingsKey.PRIVACY_ONLINE_VISIBILITY) {
                        // The change is posted to the UI thread through the activity; while the
                        // fragment has no activity, the summary is not updated at all.
                        activity?.runOnUiThread {
                            it.summary = when (preferenceManager.getOnlineVisibility()) {
                                LastSeenVisibility.EVERYONE.ordinal -> getString(R.string.everyone)
                                LastSeenVisibility.SAME_AS_LAST_SEEN.ordinal -> getString(R.string.same_as_last_seen)
                                else -> it.summary
                            }
                            settingsItemAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    companion object {
        // option: 8 selects "everyone", 10 selects "nobody" for last seen, 14 selects "same as last seen" for online
        @JvmStatic
        fun applyOptionSelection(fragment: LastSeenSettingsFragment, mode: Int, option: Int) {
            // Mode 5 comes from the last-seen row and mode 6 from the online-visibility row (see
            // onItemClick).
            when (mode) {
                5 -> {
                    // Both modes are gated by this flag; when it is off, a toast is shown and
                    // nothing is stored or sent.
                    if (!FeatureFlags.sessionHolder.isEnabled) {
                        fragment.activity?.showToast(fragment.getString(R.string.feature_disabled))
                        return
                    }
                    when (option) {
                        // For example, if last seen is already EVERYONE and row 0 is picked
                        // (option 8), no update is made.
                        8 -> if (fragment.preferenceManager.getLastSeenOption() != ProfileVisibility.EVERYONE.ordinal) {
                            fragment.viewModel.updateLastSeen(ProfileVisibility.EVERYONE.ordinal)
                        }

                        10 -> if (fragment.preferenceManager.getLastSeenOption() != ProfileVisibility.NO_BODY.ordinal) {
                            fragment.viewModel.updateLastSeen(ProfileVisibility.NO_BODY.ordinal)
                        }
                    }
                }

                6 -> {
                    if (!FeatureFlags.sessionHolder.isEnabled) {
                        fragment.activity?.showToast(fragment.getString(R.string.feature_disabled))
                        return
                    }
                    when (option) {
                        8 -> if (fragment.preferenceManager.getOnlineVisibility() != LastSeenVisibility.EVERYONE.ordinal) {
                            fragment.viewModel.updateVisibility(LastSeenVisibility.EVERYONE.ordinal, true)
                        }

                        14 -> if (fragment.preferenceManager.getOnlineVisibility() != LastSeenVisibility.SAME_AS_LAST_SEEN.ordinal) {
                            val privacyViewModel = fragment.viewModel
                            val selected = LastSeenVisibility.SAME_AS_LAST_SEEN.ordinal
                            // With last seen shared with everyone the choice is only stored locally
                            if (selected == LastSeenVisibility.SAME_AS_LAST_SEEN.ordinal &&
                                privacyViewModel.userSettings.getLastSeenOption() == ProfileVisibility.EVERYONE.ordinal
                            ) {
                                privacyViewModel.userSettings.putInt(selected, "online_visibility_selected_option")
                                // Reloading the items returns the rows through onContactsLoaded,
                                // so the list reflects the locally stored choice without calling
                                // updateVisibility.
                                privacyViewModel.loadPrivacyItems()
                                return
                            }
                            fragment.viewModel.updateVisibility(LastSeenVisibility.SAME_AS_LAST_SEEN.ordinal, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * The navigator is set before loadPrivacyItems so that the loaded rows reach onContactsLoaded.
     * The adapter is created here, before the view is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        settingsItemAdapter = SettingsAdapter(this, null)
        viewModel.loadPrivacyItems()
    }

    /**
     * The preselected dialog row is 0 when the stored value is EVERYONE and 1 otherwise. For
     * example, a last-seen option of ONLY_CONTACTS preselects row 1.
     */
    override fun onItemClick(position: Int, view: View) {
        when (settingsItemAdapter.getItems()[position].nestedSettings) {
            SettingsKey.PRIVACY_LAST_SEEN -> {
                var checked =  0
                if (preferenceManager.getLastSeenOption() == ProfileVisibility.EVERYONE.ordinal) {
                    checked = 0
                } else{
                    checked = 1
                }
                showOptionDialog(
                    checked, 5,
                    VelvilixApp.instance.getString(R.string.settings_last_seen),
                    VelvilixApp.instance.getString(R.string.settings_everyone),
                    VelvilixApp.instance.getString(R.string.settings_my_contacts)
                )
            }

            SettingsKey.PRIVACY_ONLINE_VISIBILITY -> {
                var checked = 0
                if (preferenceManager.getOnlineVisibility() == LastSeenVisibility.EVERYONE.ordinal) {
                    checked = 0
                } else {
                    checked = 1
                }
                showOptionDialog(
                    checked,
                    6,
                    VelvilixApp.instance.getString(R.string.title_online_visibility),
                    VelvilixApp.instance.getString(R.string.settings_everyone),
                    VelvilixApp.instance.getString(R.string.settings_same_as_last_seen)
                )
            }

            else -> {}
        }
    }

    override fun onItemLongClick(position: Int, view: View?) {

    }

    /**
     * The order of the two labels fixes the indexes that OptionClickListener maps to option codes:
     * everyone is 0 and the second label is 1.
     */
    fun showOptionDialog(
        selectedOption: Int,
        mode: Int,
        title: String?,
        everyone: String?,
        sameAsLastSeen: String?
    ) {
        DialogManager().showSingleChoiceDialog(
            requireContext(),
            title,
            listOf(
                everyone,
                sameAsLastSeen
            ),
            selectedOption,
            OptionClickListener(this, mode)
        )
    }

    /**
     * Alerts from the view model are ignored here.
     */
    override fun prepareAlert(type: Int, code: Int, message: String) {
    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }
}
