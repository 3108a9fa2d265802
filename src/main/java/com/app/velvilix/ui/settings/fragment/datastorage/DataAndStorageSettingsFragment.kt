/*
 * Shows the data and storage settings list, loading its items off the main thread and binding them
 * to a RecyclerView. Tapping one of the three auto-download rows opens a checkbox dialog for one
 * network type. Every checkbox change is saved at once through onPositiveButtonClicked, which
 * builds an AutoDownloadSettings, stores it on the policy object and as encrypted JSON, then
 * refreshes that row's summary. Toggle rows report through onConsentChanged, which forwards the
 * value to the view model. selectedNetworkType and selectedPosition carry the open dialog's
 * context into the save, so showNetworkTypeDialog must run before any save.
 */
package com.app.velvilix.ui.settings.fragment.datastorage

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings4.SettingsAdapter as SettingsItemAdapter
import app.settings.item.SettingsItem
import app.settings.model.SettingsKey
import settings2.SettingsViewModel
import app.callbacks2.ConsentListener
import app.call.bridge.DialogManager.DialogCheckListener
import app.call.bridge.DialogManager.DialogListener
import app.download.AutoDownloadPolicy
import app.download.AutoDownloadSettings
import app.util4.empty
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.databinding.DialogCheckboxBinding
import com.app.velvilix.databinding.FragmentAccountSettingsBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class DataAndStorageSettingsFragment :
    Hilt_DataAndStorageSettingsFragment<FragmentAccountSettingsBinding>(FragmentAccountSettingsBinding::inflate),
    OnItemClickListener,
    DialogListener,
    DialogCheckListener,
    ConsentListener {

    /**
     * Created in onCreate, and initUserInterface and the click handlers read it, so it must be set
     * before they run.
     */
    lateinit var settingsItemAdapter: SettingsItemAdapter

    private val viewModel : SettingsViewModel by viewModels ()

    @Inject
    lateinit var autoDownloadHelper: AutoDownloadPolicy

    /**
     * Network key of the dialog last opened, also used as the preference key when saving; it stays
     * empty until a dialog is opened.
     */
    private var selectedNetworkType: String = String.empty()

    /**
     * Stays -1 until a dialog opens, and onPositiveButtonClicked indexes the adapter with it, so a
     * dialog must be opened before any save.
     */
    private var selectedPosition: Int = -1

    override fun initUserInterface(view: View) {

        val dataStorageViewModel = viewModel
        // The list is fetched on ioDispatcher, but the adapter is updated on mainDispatcher
        // because views may only be touched on the main thread.
        lifecycleScope.launch(ioDispatcher) {
            val items = dataStorageViewModel.getDataAndStorageList()
            withContext(mainDispatcher) {
                settingsItemAdapter.setItems(items)
            }
        }


        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.settings_data_storage))

        viewDataBinding.itemList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            adapter = settingsItemAdapter
        }
    }

    fun onItemSelected(position: Int, data: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsItemAdapter = SettingsItemAdapter(this, this)
    }

    override fun onItemClick(position: Int, view: View) {
        // The item's nestedSettings key picks the action, and the cast requires every adapter item
        // to be a SettingsItem.
        val settingKey = (settingsItemAdapter.getItems()[position] as SettingsItem).nestedSettings

        when (settingKey) {
            SettingsKey.AUTO_DOWNLOAD_ON_DATA -> {
                // These literal keys must match the ones used for defaults in
                // showNetworkTypeDialog and in the branch that saves.
                showNetworkTypeDialog(position, "CELLULAR")
            }

            SettingsKey.AUTO_DOWNLOAD_ON_WIFI -> {
                showNetworkTypeDialog(position, "WIFI")
            }

            SettingsKey.AUTO_DOWNLOAD_ON_ROAMING -> {
                showNetworkTypeDialog(position, "ROAMING")
            }

            else -> {
                // no action needed
            }
        }
    }

    override fun onItemLongClick(position: Int, view: View?) {
    }

    private fun showNetworkTypeDialog(position: Int, networkType: String) {
        this.selectedNetworkType = networkType
        this.selectedPosition = position

        val context = requireContext()
        val item = (settingsItemAdapter.getItems()[position] as SettingsItem)
        val title = item.title

        val labels = context.resources.getStringArray(R.array.auto_download_media_types)

        // With nothing stored, CELLULAR and WIFI default to all four media types on, while ROAMING
        // or any other key defaults to all off.
        val settings = autoDownloadHelper.getSettingsFor(networkType)
            ?: when (networkType) {
                "CELLULAR", "WIFI" -> AutoDownloadSettings(true, true, true, true)
                else -> AutoDownloadSettings(false, false, false, false)
            }

        // The flags are ordered image, audio, video, document, the same order
        // onPositiveButtonClicked rebuilds them in. The label array is read by the same index, so
        // it must hold no more than four entries.
        val checkedItems = booleanArrayOf(
            settings.image,
            settings.audio,
            settings.video,
            settings.document
        )

        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_checkbox, null, false)

        val dialogBinding = DialogCheckboxBinding.bind(dialogView)

        val checkboxContainer: LinearLayout =
            dialogBinding.checkboxContainer

        val dialogTitle: AppCompatTextView =
            dialogBinding.dialogTitle

        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        // Set dynamic title
        dialogTitle.text = title

        // Clear old views
        checkboxContainer.removeAllViews()

        // One checkbox is built per label, and its index ties it to the matching slot in
        // checkedItems.
        labels.forEachIndexed { index, mediaType ->

            val checkBox = CheckBox(context).apply {

                text = mediaType

                isChecked = checkedItems[index]

                setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))

                textSize = 16f

                typeface = ResourcesCompat.getFont(context, R.font.inter_medium)


                buttonDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.selector_checkbox_2
                )

                setPadding(
                    resources.getDimensionPixelSize(R.dimen.margin_small),
                    0,
                    0,
                    0
                )


                // The dialog has no confirm button, so each toggle saves the whole array. For
                // example, if all four are on and the second box is unchecked, the save receives
                // (true, false, true, true) and audio turns off.
                setOnCheckedChangeListener { _, isChecked ->

                    checkedItems[index] = isChecked

                    this@DataAndStorageSettingsFragment.onPositiveButtonClicked(checkedItems)

                }
            }

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            params.setMargins(
                0,
                context.resources.getDimensionPixelSize(R.dimen.drawer_standard_padding),
                0,
                0
            )

            checkBox.layoutParams = params

            checkboxContainer.addView(checkBox)
        }

        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.window?.apply {

            setGravity(Gravity.CENTER)

            setBackgroundDrawableResource(android.R.color.transparent)

        }

        dialog.show()
    }

    /**
     * Each consent toggle is routed by its key to the matching view model update, and other keys
     * are ignored.
     */
    override fun onConsentChanged(value: Boolean, settingsType: SettingsKey) {
        when (settingsType) {
            SettingsKey.LESS_DATA -> {
                viewModel.updateLessData(value)
            }

            SettingsKey.OPTIMIZED_CALLS -> {
                viewModel.updateOptimizedCalls(value)
            }

            SettingsKey.HD_VIDEO_CALL -> {
                viewModel.updateHdVideoCall(value)
            }

            SettingsKey.APP_LOGGER -> {
                viewModel.updateApplicationLoggerConsent(value)
            }

            else -> {
                // no action needed
            }
        }
    }

    override fun onPositiveButtonClicked(value: Boolean) {
    }

    /**
     * Only an array of exactly four flags is saved; any other size skips saving, and the summary
     * refresh still runs.
     */
    override fun onPositiveButtonClicked(selectedItems: BooleanArray) {

        val networkType = selectedNetworkType
        if (selectedItems.size == 4) {
            val settings = AutoDownloadSettings(
                selectedItems[0],
                selectedItems[1],
                selectedItems[2],
                selectedItems[3]
            )

            // Only the policy field for the current network type is replaced; an unknown key
            // changes none of them.
            when (networkType) {
                "CELLULAR" -> autoDownloadHelper.cellularSettings = (settings)
                "WIFI" -> autoDownloadHelper.wifiSettings = (settings)
                "ROAMING" -> autoDownloadHelper.roamingSettings = (settings)
            }

            // Save JSON
            val json = Gson().toJson(settings)
            // The JSON is stored under the network type string itself as the key, so WIFI settings
            // live under the key "WIFI".
            autoDownloadHelper.preferenceManager.putEncryptedString(networkType, json, true)
        }

        // The summary is rebuilt from the policy, a null result keeps the old text, and
        // notifyItemChanged then redraws just that row.
        val item = settingsItemAdapter.getItems()[selectedPosition] as SettingsItem
        val summary = autoDownloadHelper.buildNetworkDescription(selectedNetworkType)
        summary?.let {
            item.summary = it
        }
        settingsItemAdapter.notifyItemChanged(selectedPosition)
    }
}
