/*
 * Builds the locked-chats settings screen. onCreate wires the presenter to this navigator and
 * launches SettingsLoader in the presenter's scope, and the loaded items reach the adapter through
 * onItemsLoaded. Taps are dispatched by comparing the tapped item's title with string resources.
 * One title asks for confirmation before disabling locked chats, and the other opens the
 * instructions web page. Confirming starts the content clearing service, clears the stored pin and
 * its block time, removes the first two rows and shows a snackbar.
 */
package com.app.velvilix.ui.settings.fragment.privacy.cyrovo.menu

import app.settings3.SettingsAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.app.velvilix.ui.settings.fragment.privacy.cyrovo.service.CyroVoContentClearingService
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentHiddenChatSettingsBinding
import app.call.bridge.DialogManager
import app.call.bridge.ChatUtils2.openWebPage
import app.settings.item.SettingsItem
import javax.inject.Inject
import settings.CyroVoEnableRunnable
import settings.SettingsLoader
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import settings.SettingsNavigator
import settings.SettingsPresenter
import app.call.SecureSettings

@AndroidEntryPoint class CyroVoSettingsFragment : Hilt_CyroVoSettingsFragment<FragmentHiddenChatSettingsBinding>(FragmentHiddenChatSettingsBinding::inflate), SettingsNavigator, OnItemClickListener {

    @Inject
    lateinit var preferenceManager: SecureSettings

    /**
     * Checked and cleared in onItemClick. This class never sets it back to true itself.
     */
    var clickEnabled = true

    /**
     * Starts empty so the adapter has a list in onCreate before the loader delivers items.
     * onItemsLoaded then replaces it.
     */
    private var settingsItems = ArrayList<SettingsItem>()
    private lateinit var settingsItemAdapter: SettingsAdapter
    private val viewModel: SettingsPresenter by viewModels()

    override fun onItemsLoaded(items: ArrayList<SettingsItem>) {
        settingsItems = items
        settingsItemAdapter.setItems(settingsItems)
    }

    override fun initUserInterface(view: View) {
        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.locked_chats))

        val recyclerView = (viewDataBinding as FragmentHiddenChatSettingsBinding).recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = settingsItemAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.setNavigator(this)
        // Created in onCreate so it exists before the loader's results arrive and before
        // initUserInterface attaches it to the view.
        settingsItemAdapter = SettingsAdapter(this, null)
        settingsItemAdapter.setItems(settingsItems)
        // The load runs in the presenter's coroutine scope, so it is tied to the view model's
        // lifetime rather than to the fragment's view.
        viewModel.viewModelScope.launch { SettingsLoader(viewModel).load(this) }
    }

    /**
     * Clicks are ignored until CyroVoEnableRunnable runs 700 ms later, so a double tap cannot open two
     * dialogs or start the clearing service twice.
     */
    override fun onItemClick(position: Int, view: View) {
        if (clickEnabled) {
            clickEnabled = false

            // Items are told apart only by title text, so the loaded titles must equal these
            // string resources exactly. A title that matches neither branch does nothing, although
            // the tap is still consumed.
            when (settingsItemAdapter.getItems()[position].title) {
                getString(R.string.disable_locked_chats) -> {
                    activity?.let { activity ->
                        dialogManager.showConfirmDialog(
                            activity,
                            getString(R.string.disable_locked_chats),
                            getString(R.string.confirm_disallowing_hidden_chat),
                            listener = object : DialogManager.DialogButtonListener {
                                override fun onDialogDismissed() {
                                }

                                override fun onNegativeButtonClicked() {

                                }

                                override fun onNeutralButtonClicked() {
                                }

                                override fun onPositiveButtonClicked() {
                                    val serviceIntent = Intent(
                                        activity,
                                        CyroVoContentClearingService::class.java,
                                    )

                                    // From API 26 (Android O), the service is started as a
                                    // foreground service. Older versions use startService.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) activity.startForegroundService(serviceIntent)
                                    else activity.startService(serviceIntent)

                                    preferenceManager.remove("hide_chat_pin")
                                    // Unlike the pin, the block time is not removed but
                                    // overwritten with zero.
                                    preferenceManager.putLong2(0, "hide_chat_pin_block_time")

                                    // Removing index 0 twice drops the first two rows. For
                                    // example, with three items, the original second row shifts to
                                    // index 0 after the first removal and is removed next, leaving
                                    // one item. With fewer than two items, nothing is removed.
                                    if (settingsItems.size >= 2) {
                                        settingsItems.removeAt(0)
                                        settingsItems.removeAt(0)
                                        settingsItemAdapter.notifyItemRangeRemoved(0, 2)
                                    }

                                    Snackbar.make((viewDataBinding as FragmentHiddenChatSettingsBinding).root, getString(R.string.all_hidden_chat_disappear), Snackbar.LENGTH_SHORT).show()
                                }

                            },
                        )
                    }
                }

                getString(R.string.locked_chats_instructions) -> {
                    openWebPage(requireContext(), R.string.hidden_chats_instructions_link, getString(R.string.locked_chats_instructions))
                }
            }
        }

        // This is posted on every tap, including taps ignored because clickEnabled was already
        // false, so rapid taps queue several runnables.
        Handler(Looper.getMainLooper()).postDelayed(CyroVoEnableRunnable(this), 700)
    }

    override fun onItemLongClick(position: Int, view: View?) {

    }
}
