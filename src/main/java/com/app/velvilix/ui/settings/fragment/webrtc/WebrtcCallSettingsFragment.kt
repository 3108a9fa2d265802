/*
 * Shows a settings list for two WebRTC call options, TURN-only and no-UDP (keyed as TCP-only),
 * each followed by a divider. The list is built off the main thread from flags stored in the
 * settings coordinator's user preferences, then handed to the adapter on the main dispatcher. The
 * fragment serves as both the adapter's click listener and its consent listener. A tap on either
 * entry flips that row's expanded state, and a consent change launches the matching action in the
 * view model's scope with the granted value.
 */
package com.app.velvilix.ui.settings.fragment.webrtc

import app.settings3.SettingsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks2.ConsentListener
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.databinding.FragmentWebrtcCallSettingsBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import app.settings.item.SettingsItem
import app.settings.item.SettingsItemType
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.settings.model.SettingsKey
import app.util4.ignoreStringCompanion
import app.settings.webrtc.CallSettingsViewModel
import app.settings.webrtc.SetCallNoUdpAction
import app.settings.webrtc.SetCallTurnOnlyAction
import app.conversation.messageitems.MessageItemBuilder

@AndroidEntryPoint
class WebrtcCallSettingsFragment :
    Hilt_WebrtcCallSettingsFragment<FragmentWebrtcCallSettingsBinding>(FragmentWebrtcCallSettingsBinding::inflate),
    OnItemClickListener, ConsentListener {
    /**
     * [ViewModel] of the WebRTC call settings fragment.
     */
    private val viewModel: CallSettingsViewModel by viewModels()

    /**
     * [SettingsAdapter] instance for displaying different settings options.
     */
    lateinit var settingsItemAdapter: SettingsAdapter

    /**
     * The adapter is created here, before any view exists, so the lateinit field is already set
     * when initUserInterface attaches it to the RecyclerView. The fragment is passed twice, once
     * for each listener role.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        settingsItemAdapter = SettingsAdapter(
            this,
            this,
        )
    }

    override fun initUserInterface(view: View) {
        /**
         * Load the WebRTC call settings list.
         */
        lifecycleScope.launch(ioDispatcher) {
            // The continuation is resumed inside the block with the finished list, so this call
            // simply returns that list. A flag stored as set makes that row's enabled value true.
            val settingsItemList = suspendCancellableCoroutine { continuation ->
                val items = with(viewModel.settingsCoordinator) {
                    arrayListOf(
                        SettingsItem(
                            title = context.getString(R.string.text_800),
                            summary = String.ignoreStringCompanion(),
                            iconResId = 2131232551,
                            expanded = true,
                            checked = false,
                            enabled = userPreferences.isFlagSet("webrtc_call_turn_only"),
                            maxLines = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                            alpha = 1f,
                            nestedSettings = SettingsKey.WEBRTC_CALL_TURN_ONLY
                        ),
                        MessageItemBuilder.createDividerItem(),
                        SettingsItem(
                            title = context.getString(R.string.text_798),
                            summary = "",
                            iconResId = 2131232551,
                            expanded = true,
                            checked = false,
                            enabled = userPreferences.isFlagSet("webrtc_call_is_no_udp"),
                            maxLines = SettingsItemType.TYPE_ITEM_STRAIGHT_SUMMARY.ordinal,
                            alpha = 1f,
                            nestedSettings = SettingsKey.WEBRTC_CALL_TCP_ONLY
                        ),
                        MessageItemBuilder.createDividerItem()
                    )
                }
                continuation.resume(items, null)
            }

            /**
             * Update the adapter items on the main dispatcher.
             */
            withContext(mainDispatcher) {
                settingsItemAdapter.setItems(settingsItemList)
            }
        }

        // This runs right after the load is launched, so the adapter may be attached while still
        // empty and filled once setItems runs on the main dispatcher. The cast requires the host
        // activity to be a BaseSettingsActivity; any other host throws ClassCastException.
        with(activity as BaseSettingsActivity) {
            setToolbarTitle(this@WebrtcCallSettingsFragment.getString(R.string.text_799))

            with(((viewDataBinding as FragmentWebrtcCallSettingsBinding).list)) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity)
                adapter = settingsItemAdapter
            }
        }
    }

    override fun onItemClick(position: Int, view: View) {
        // Positions follow the order built in initUserInterface, so a tap at position 0 resolves
        // WEBRTC_CALL_TURN_ONLY and position 2 resolves WEBRTC_CALL_TCP_ONLY. Any other key falls
        // through and does nothing.
        val key = (settingsItemAdapter.getItems()[position] as SettingsItem).nestedSettings
        when (key) {
            SettingsKey.WEBRTC_CALL_TURN_ONLY,
            SettingsKey.WEBRTC_CALL_TCP_ONLY -> {
                /**
                 * Toggle the expanded state of the corresponding item
                 * and apply the change on the adapter object.
                 */
                with(settingsItemAdapter) {
                    (getItems()[position] as SettingsItem).expanded =
                        !(getItems()[position] as SettingsItem).expanded
                    // Rebinds only this row so that the flipped expanded value is shown. Without
                    // this call, the view keeps its old state until the adapter is refreshed some
                    // other way.
                    notifyItemChanged(position)
                }
            }

            else -> {}
        }
    }

    /**
     * Long presses have no effect on this screen.
     */
    override fun onItemLongClick(position: Int, view: View?) {}

    /**
     * The key passed by the listener selects the action, which is built with the view model and
     * the granted value and invoked at once. It runs on the view model's default dispatcher inside
     * viewModelScope, so it continues until the view model is cleared, not just until the
     * fragment's view is gone. Other keys are ignored.
     */
    override fun onConsentChanged(granted: Boolean, settingsType: SettingsKey) {
        when (settingsType) {
            SettingsKey.WEBRTC_CALL_TURN_ONLY -> viewModel.viewModelScope.launch(viewModel.defaultDispatcher) {
                SetCallTurnOnlyAction(viewModel = viewModel, enabled = granted)()
            }

            SettingsKey.WEBRTC_CALL_TCP_ONLY -> viewModel.viewModelScope.launch(viewModel.defaultDispatcher) {
                SetCallNoUdpAction(viewModel = viewModel, enabled = granted)()
            }

            else -> {}
        }
    }
}
