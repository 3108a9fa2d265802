/*
 * Shows the app-lock settings list and turns PIN and fingerprint locking on and off. onCreate
 * passes this fragment to the view model and builds the adapter, initUserInterface attaches that
 * adapter to the RecyclerView, and each load runs loadSettingsItemsSuspend in the view model's
 * scope, with showItems replacing the adapter's items. Consent toggles either open the passcode
 * screen, check biometric support or start MainLockActivity through a registered launcher, and
 * handleActivityResult acts on lock-screen results by request code. PIN and fingerprint state live
 * in the "pin_lock_value" and "finger_print_on" preferences, and fingerprint is only switched on
 * when a PIN is set.
 */
package com.app.velvilix.ui.settings.fragment.appblock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.settings3.SettingsAdapter
import app.applock.settings.AppLockItemsCallback
import app.applock.settings.AppLockSettingsViewModel
import app.applock.settings.AppLockUtils
import app.applock.settings.loadSettingsItemsSuspend
import app.applock.settings.NavigateToPinListener
import app.applock.settings.SecuritySettingsDialogListener
import androidx.core.os.bundleOf
import capture.FingerprintResultCallback
import capture.PinLockResultCallback
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.base.OnItemClickListener
import com.app.velvilix.conversation.main.ui.conversation.chatbot.bottomsheet.BottomSheetDialogCallbackAdapter
import com.app.velvilix.conversation.main.ui.util.ActivityResult
import com.app.velvilix.databinding.FragmentAppLockSettingsBinding
import com.app.velvilix.ui.pinlockmain.activities.MainLockActivity
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import app.settings.item.SettingsItem
import java.util.ArrayList
import javax.inject.Inject
import kotlin.Pair
import app.callbacks2.ConsentListener
import app.settings.model.SettingsKey
import app.call.SecureSettings
import app.util4.ignoreStringCompanion

/**
 * Hilt fills the injected preferenceManager field; the class extends the generated
 * Hilt_AppLockSettingsFragment base, which takes the binding inflater.
 */
@AndroidEntryPoint
class AppLockSettingsFragment : Hilt_AppLockSettingsFragment<FragmentAppLockSettingsBinding>(FragmentAppLockSettingsBinding::inflate), AppLockItemsCallback, OnItemClickListener,ConsentListener {

    /**
     * Assigned in onCreate; showItems, initUserInterface and refreshSettings all use it, so
     * calling any of them before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var settingsItemAdapter: SettingsAdapter

    private val viewModel: AppLockSettingsViewModel by viewModels()

    @Inject
    lateinit var preferenceManager: SecureSettings

    /**
     * Launchers are registered as field initializers because AndroidX requires
     * registerForActivityResult before the fragment is created; registering later throws
     * IllegalStateException.
     */
    val resultLauncher =
        registerForActivityResult(StartForResultContract(), BottomSheetDialogCallbackAdapter(this))

    private val pinLauncher =
        registerForActivityResult(StartForResultContract(), PinLockResultCallback(this))

    private val fingerprintLauncher =
        registerForActivityResult(StartForResultContract(), FingerprintResultCallback(this))

    override fun setProgressVisibility(visibility: Int) {
        throw NullPointerException()
    }

    override fun showItems(items: ArrayList<SettingsItem>) {
        settingsItemAdapter.setItems(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes this fragment, which implements AppLockItemsCallback, to the view model before
        // the first load is launched.
        viewModel.setNavigator(this)
        settingsItemAdapter = SettingsAdapter(this, this)
        viewModel.viewModelScope.launch { loadSettingsItemsSuspend(this, viewModel) }
    }

    override fun initUserInterface(view: View) {
        (activity as BaseSettingsActivity).setToolbarTitle(getString(R.string.applock_main))
        val fragmentBinding = viewDataBinding
        val recyclerView = fragmentBinding.list
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = settingsItemAdapter
    }

    override fun onItemClick(position: Int, view: View) {
        // Only row 2 reacts, and only when a PIN is already stored: it opens the passcode screen
        // with change_pin set to true, while every other row, or row 2 with no PIN, does nothing.
        if (position == 2 && AppLockUtils.isPinSet(preferenceManager)) {
            findNavController().navigate(
                R.id.action_appLockSettingsFragment_to_passcodeFragment,
                bundleOf(Pair("change_pin", true)),
            )
        }
    }

    override fun onItemLongClick(position: Int, view: View?) {
    }

    override fun onResume() {
        super.onResume()
        refreshSettings()
    }

    /**
     * Results are handled only when resultCode is RESULT_OK, then split by request code: 1 enables
     * fingerprint when strong biometrics are usable, 2 clears the stored PIN and the fingerprint
     * flag, and 3 clears only the fingerprint flag.
     */
    fun handleActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                when (result.requestCode) {
                    1 -> {
                        when (result.resultCode) {
                            Activity.RESULT_OK -> {
                                val biometricManager = BiometricManager.from(requireContext())
                                // Uses BIOMETRIC_STRONG here, while the consent path checks
                                // BIOMETRIC_WEAK, so a device with only weak biometrics gets a
                                // refresh instead of having fingerprint enabled.
                                if (biometricManager.canAuthenticate(BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS) {
                                    enableFingerprint()
                                } else {
                                    refreshSettings()
                                }
                            }

                            Activity.RESULT_CANCELED -> refreshSettings()
                        }
                    }

                    2 -> {
                        when (result.resultCode) {
                            Activity.RESULT_OK -> {
                                // Removing the PIN also forces finger_print_on to false, since
                                // enableFingerprint never turns fingerprint on without a stored
                                // PIN; pinSetCache is reset together with the stored value.
                                viewModel.preferenceManager.putString("pin_lock_value", String.ignoreStringCompanion())
                                AppLockUtils.pinSetCache = null
                                viewModel.preferenceManager.putBoolean("finger_print_on",
                                    false)
                                refreshSettings()
                            }

                            Activity.RESULT_CANCELED -> refreshSettings()
                        }
                    }

                    3 -> {
                        when (result.resultCode) {
                            Activity.RESULT_OK -> {
                                // Unlike request code 2, this branch writes the flag without
                                // calling refreshSettings itself.
                                viewModel.preferenceManager.putBoolean("finger_print_on",
                                    false)
                            }

                            Activity.RESULT_CANCELED -> refreshSettings()
                        }
                    }
                }
            }
        }
    }

    override fun prepareAlert(titleResId: Int, messageResId: Int, message: String) {
    }

    /**
     * Starts a new load in the view model's scope; launch does not wait for it, so
     * notifyDataSetChanged redraws whatever items the adapter holds at that moment. Called from
     * onResume and after lock-screen results.
     */
    fun refreshSettings() {
        viewModel.viewModelScope.launch { loadSettingsItemsSuspend(this, viewModel) }
        settingsItemAdapter.notifyDataSetChanged()
    }

    override fun onConsentChanged(hasConsent: Boolean, settingsType: SettingsKey) {
        when (settingsType) {
            // Turning the PIN on opens the passcode screen without the change_pin flag that
            // onItemClick sends; turning it off starts MainLockActivity with is_disabling_pin
            // through pinLauncher.
            SettingsKey.APP_LOCK_PIN -> {
                if (hasConsent) {
                    findNavController().navigate(
                        R.id.action_appLockSettingsFragment_to_passcodeFragment,
                    )
                } else {
                    val intent = Intent(requireContext(), MainLockActivity::class.java).apply {
                        putExtra("is_disabling_pin", true)
                    }
                    pinLauncher.launch(intent)
                }
            }

            SettingsKey.APP_LOCK_FINGERPRINT -> {
                if (hasConsent) {
                    val context = VelvilixApp.getAppContext()
                    // Only four statuses are handled; any other value from canAuthenticate, such
                    // as BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED, leaves the setting unchanged
                    // and shows no message.
                    when (BiometricManager.from(context).canAuthenticate(BIOMETRIC_WEAK)) {
                        BiometricManager.BIOMETRIC_SUCCESS -> enableFingerprint()
                        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> dialogManager.showConfirmDialog(requireContext(),
                            getString(R.string.settings_security_fingerprint_disabled_title),
                            getString(R.string.settings_security_fingerprint_disabled_text),
                            getString(R.string.action_settings),
                            getString(R.string.cancel),
                            SecuritySettingsDialogListener(this),
                            false)

                        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> displayAlert(R.string.settings_security_fingerprint_error_not_supported)
                        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> displayAlert(R.string.settings_security_fingerprint_error_not_available)
                    }
                } else {
                    // Turning fingerprint off uses the same activity and extra as disabling the
                    // PIN, but its result goes to fingerprintLauncher's callback.
                    val intent = Intent(requireContext(), MainLockActivity::class.java).apply {
                        putExtra("is_disabling_pin", true)
                    }
                    fingerprintLauncher.launch(intent)
                }
            }
            else -> {}
        }
    }

    /**
     * When no PIN is stored, fingerprint stays off and a non-cancelable dialog states that a
     * device PIN is required, with NavigateToPinListener handling the user's choice.
     */
    private fun enableFingerprint() {
        if (AppLockUtils.isPinSet(viewModel.preferenceManager)) {
            viewModel.preferenceManager.putBoolean("finger_print_on",
                true)
        } else {
            dialogManager.showDialog(requireContext(),
                String.ignoreStringCompanion(),
                getString(R.string.prerequisite_device_pin_required),
                listener = NavigateToPinListener(this),
                cancelable = false)
        }
    }
}
