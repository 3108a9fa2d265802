/*
 * Shows the chat background options as a settings list and acts on taps. onCreate hands this
 * fragment to the view model as its navigator, creates the adapter and starts loading items in the
 * view model's scope. The loaded list comes back through showItems into that adapter, which
 * initUserInterface attaches to the RecyclerView. So the adapter must exist before either call
 * runs. A tap is routed by the item's nestedSettings key to one of three actions: picking a
 * gallery image, opening the solid-colour screen, or confirming a reset of the stored background
 * values.
 */
package com.app.velvilix.ui.settings.fragment.chat.background

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import chat.background.settings.BackgroundNavigator
import chat.background.settings.BackgroundPickCallback
import chat.background.settings.ChatBackgroundViewModel
import chat.background.settings.PermissionsCallback
import com.app.velvilix.R
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.databinding.FragmentChatBackgroundSettingsBinding
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import dagger.hilt.android.AndroidEntryPoint
import app.call.bridge.DialogManager
import app.util4.empty
import kotlinx.coroutines.launch
import app.call.SecureSettings
import app.settings3.SettingsAdapter
import chat.background.settings.loadBackgroundItems
import app.settings.item.SettingsItem
import app.settings.model.SettingsKey
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class ChatBackgroundSettingsFragment :
    Hilt_ChatBackgroundSettingsFragment<FragmentChatBackgroundSettingsBinding>(FragmentChatBackgroundSettingsBinding::inflate),
    BackgroundNavigator,
    OnItemClickListener {

    /**
     * Injected by Hilt and written to only by the reset confirmation below.
     */
    @Inject
    lateinit var preferenceManager: SecureSettings

    /**
     * Assigned in onCreate; reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var settingsItemAdapter: SettingsAdapter

    private val viewModel by viewModels<ChatBackgroundViewModel>()

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires. Picker results go to BackgroundPickCallback, which receives
     * this fragment.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        BackgroundPickCallback(this),
    )

    /**
     * Replaces the adapter's content with the list the view model sends through the navigator.
     */
    override fun showItems(items: ArrayList<SettingsItem>) {
        settingsItemAdapter.setItems(items)
    }

    override fun initUserInterface(view: View) {
        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.chat_background))

        // Initialize RecyclerView with Adapter
        val rv = viewDataBinding.list
        // Tells the RecyclerView that content changes do not resize it, which lets it skip some
        // layout passes.
        rv.setHasFixedSize(true)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = settingsItemAdapter
    }

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }

    override fun prepareAlert(titleId: Int, msgId: Int, message: String) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
        settingsItemAdapter = SettingsAdapter(this, null)
        val model = viewModel
        // Inside launch, `this` is the coroutine scope, and it is passed on with the view model.
        // Because the scope is the view model's, the load is tied to the view model's lifetime
        // rather than to this fragment instance.
        model.viewModelScope.launch { loadBackgroundItems(this, model) }
    }

    override fun onItemClick(position: Int, view: View) {
        // The position indexes the adapter's current items. Keys other than the three below fall
        // through to else and do nothing.
        when (settingsItemAdapter.getItems()[position].nestedSettings) {
            SettingsKey.BACKGROUND_GALLERY -> {
                // On API 29 and lower, the storage permissions are requested first through Dexter,
                // and the result goes to PermissionsCallback. Newer versions use the photo picker,
                // which needs no storage permission; ImageOnly limits it to images.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    val permissions = listOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                    )
                    Dexter.withContext(requireContext())
                        .withPermissions(permissions)
                        .withListener(PermissionsCallback(this))
                        .check()
                } else {
                    activityResultLauncher.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                    )
                }
            }

            SettingsKey.BACKGROUND_SOLID_COLORS -> {
                findNavController().navigate(R.id.action_chat_background_settings_fragment_to_solid_colors_recyclerview_settings_fragment)
            }

            // The dialog has an empty title. The button text is uppercased with Locale.ROOT so the
            // device language cannot change how it is cased.
            SettingsKey.BACKGROUND_RESET -> dialogManager.showConfirmDialog(
                requireContext(),
                String.empty(),
                getString(R.string.chat_background_reset_confirmation),
                positiveButtonText = getString(R.string.confirmation_reset).uppercase(Locale.ROOT),
                listener = object : DialogManager.DialogButtonListener {
                    override fun onPositiveButtonClicked() {
                        preferenceManager.putBoolean("is_chat_background_set", false)
                        // Color.TRANSPARENT is 0, so the stored path becomes "color:0".
                        preferenceManager.putString("chat_background_path", "color:" + Color.TRANSPARENT, true)
                        Snackbar
                            .make(
                                viewDataBinding.rootLayout,
                                getString(R.string.chat_background_reset_success),
                                Snackbar.LENGTH_LONG,
                            ).show()
                    }

                    // Only the positive button changes settings; every other outcome leaves them
                    // as they were.
                    override fun onNegativeButtonClicked() = Unit

                    override fun onNeutralButtonClicked() = Unit

                    override fun onDialogDismissed() = Unit
                },
            )
            else -> Unit
        }
    }

    /**
     * Long presses are ignored.
     */
    override fun onItemLongClick(position: Int, view: View?) = Unit
}
