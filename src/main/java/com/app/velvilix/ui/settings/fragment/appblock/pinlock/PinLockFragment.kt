/*
 * Screen for setting a new PIN or changing an existing one. onCreate hands the fragment to the
 * view model as its navigator, and initUserInterface reads the arguments to decide whether the
 * old-PIN fields are shown. A click on the save button turns the three fields into one numeric
 * result code: any failure shows a matching alert, and a pass opens a confirmation dialog.
 * onPinSaved then updates the AppLockUtils state, shows a toast and pops the back stack. The
 * fullscreen flag that onCreateView may add to the host window is cleared again in onDestroyView.
 */
package com.app.velvilix.ui.settings.fragment.appblock.pinlock

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.applock.settings.AppLockUtils
import com.app.velvilix.R
import com.app.velvilix.ui.pinlockmain.activities.MainLockActivity
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentPinLockBinding
import app.keyboard.hideKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.pinlock.PinLockNavigator
import app.pinlock.PinLockViewModel
import app.pinlock.PinSaveDialogListener
import app.util4.ignoreStringCompanion

@AndroidEntryPoint
class PinLockFragment :
    Hilt_PinLockFragment<FragmentPinLockBinding>(FragmentPinLockBinding::inflate),
    PinLockNavigator,
    TextWatcher,
    View.OnClickListener {

    /**
     * Scoped to this fragment through viewModels(). It is given this fragment as its
     * PinLockNavigator in onCreate, so calls to prepareAlert and onPinSaved reach this screen.
     */
    val viewModel: PinLockViewModel by viewModels()

    /**
     * Set true only in initUserInterface, and only when the arguments contain the key
     * "change_pin". The key's value is never read, so a stored false still turns change mode on.
     * It picks the toolbar title and the toast text.
     */
    var changePin = false
    /**
     * Records that onCreateView added FLAG_FULLSCREEN to the host window, so onDestroyView clears
     * the flag only in that case.
     */
    var changeUi = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.apply {
            // A missing bundle or key reads as false and leaves the window unchanged. If the
            // activity is null, the whole block is skipped.
            arguments?.getBoolean("change_ui", false)?.let {
                if (it) {
                    changeUi = true
                    val window = window
                    window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                }
            }
        }
        return super<Hilt_PinLockFragment>.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setNavigator(this)
    }

    override fun initUserInterface(views: View) {

        // groupOldPin visibility, set here, is the switch onClick later uses to choose the
        // change-PIN checks over the plain set-PIN checks.
        if (arguments != null) {
            val bundle = requireArguments()
            if (bundle.containsKey("change_pin")) {
                viewDataBinding.groupOldPin.visibility = View.VISIBLE
                changePin = true
                viewDataBinding.tvSavePin.text = getString(R.string.change_pin)
            }
        }

        activity?.let {
            // BaseSettingsActivity shows pin_lock when changing and set_pin otherwise.
            // MainLockActivity always shows set_pin. Any other host keeps its title.
            if (it is BaseSettingsActivity) {
                if (changePin) it.setToolbarTitle(getString(R.string.pin_lock))
                else it.setToolbarTitle(getString(R.string.set_pin))
            } else if (it is MainLockActivity) {
                (it).setToolbarTitle(getString(R.string.set_pin))
            }

        }

        viewDataBinding.apply {

            etPin.addTextChangedListener(this@PinLockFragment)
            etReTypePin.addTextChangedListener(this@PinLockFragment)
            etOldPin.addTextChangedListener(this@PinLockFragment)

            // Every click goes to onClick, which acts only on the tvSavePin id.
            tvSavePin.setOnClickListener(this@PinLockFragment)

        }

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onClick(v: View?) {
        // Guards against clicks after detach, because the branches below call requireContext and
        // getString.
        if (isAdded) {
            when (v?.id) {
                R.id.tvSavePin -> {
                    val oldPin = viewDataBinding.etOldPin.text.toString()
                    val pin = viewDataBinding.etPin.text.toString()
                    val reTypePin = viewDataBinding.etReTypePin.text.toString()

                    // Result codes: 0 valid, 1 invalid characters, 2 old pin empty, 3 mismatch,
                    // 4 too weak, 5 duplicate sequence, 6 too short, 7 new pin equals old pin,
                    // 8 pin equals the last saved one, 9 old pin does not match
                    val result = if (viewDataBinding.groupOldPin.visibility == View.VISIBLE) {
                        // Checks run in this fixed order, and the first hit wins: empty old PIN,
                        // then new equals old, then new equals the last saved value, then old does
                        // not match the stored PIN. Only after all of them does validatePin run.
                        // Example: old "1234" and new "1234" gives 7 before any stored value is
                        // read.
                        if (oldPin.isEmpty()) 2
                        else {
                            if (oldPin == pin) 7
                            else {
                                // This comes before the old-PIN check. So reusing the last saved
                                // PIN yields 8 even when the entered old PIN is wrong.
                                if (viewModel.preferenceManager.readEncrypted(
                                        "pin_lock_value_for_last_save",
                                        true
                                    ) == pin
                                )
                                    8
                                else {
                                    // validatePin runs only after the entered old PIN equals the
                                    // stored one. If it differs, the result is 9 and the new PIN's
                                    // format is never examined.
                                    val actualOldPin = viewModel.preferenceManager.getPinLockValue()

                                    if (actualOldPin != oldPin)
                                        9
                                    else {
                                        viewModel.validatePin(pin, reTypePin)
                                    }
                                }
                            }
                        }
                    } else {
                        // In set-PIN mode only validatePin decides, so codes 2, 7, 8 and 9 cannot
                        // come from this branch.
                        viewModel.validatePin(pin, reTypePin)
                    }

                    // Each failure code shows its alert, moves focus to the field most tied to
                    // that failure and resets all tints. A code with no branch here does nothing.
                    if (result == 6) {
                        displayAlert(
                            R.string.alert,
                            R.string.alert_pin_digit
                        )
                        resetInputTint()
                    } else if (result == 0) {
                        // Nothing is stored at this step. The entered PIN goes to
                        // PinSaveDialogListener together with this fragment, and the confirmation
                        // dialog is shown.
                        val manager = dialogManager
                        val context = requireContext()
                        String.ignoreStringCompanion()
                        manager.showDialog(
                            context, "", getString(R.string.confirm_save_pin),
                            listener = PinSaveDialogListener(this, pin)
                        )
                    } else if (result == 1) {
                        displayAlert(
                            R.string.alert, R.string.alert_pin_should_not_contain
                        )
                        viewDataBinding.etPin.requestFocus()
                        resetInputTint()
                    } else if (result == 5) {
                        displayAlert(
                            R.string.alert, R.string.alert_pin_sequence
                        )
                        viewDataBinding.etPin.requestFocus()
                        resetInputTint()
                    } else if (result == 3) {
                        displayAlert(
                            R.string.alert, R.string.alert_pin_must_be_same
                        )
                        viewDataBinding.etReTypePin.requestFocus()
                        resetInputTint()
                    } else if (result == 4) {
                        displayAlert(
                            R.string.alert, R.string.alert_pin_too_week
                        )
                        // The too-weak case (4) moves focus to the retype field, not to etPin.
                        viewDataBinding.etReTypePin.requestFocus()
                        resetInputTint()
                    } else if (result == 2) {
                        displayAlert(
                            R.string.alert, R.string.alert_old_pin
                        )
                        viewDataBinding.etOldPin.requestFocus()
                        resetInputTint()
                    } else if (result == 7) {
                        displayAlert(
                            R.string.alert, R.string.new_pin_already_exists
                        )
                        viewDataBinding.etPin.requestFocus()
                        resetInputTint()
                    } else if (result == 8) {
                        displayAlert(
                            R.string.alert, R.string.old_pin_already_exists
                        )
                        viewDataBinding.etPin.requestFocus()
                        resetInputTint()
                    } else if (result == 9) {
                        displayAlert(
                            R.string.alert, R.string.alert_old_pin_not_match
                        )
                        viewDataBinding.etOldPin.requestFocus()
                        resetInputTint()
                    }

                }

            }
        }
    }

    /**
     * Sets all three inputs back to colorLightGrey, including etOldPin while its group is hidden.
     */
    private fun resetInputTint() {
        viewDataBinding.apply {

            etReTypePin.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(), R.color.colorLightGrey
            )

            etOldPin.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(), R.color.colorLightGrey
            )

            etPin.backgroundTintList = ContextCompat.getColorStateList(
                requireContext(), R.color.colorLightGrey
            )
        }

    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the keyboard is hidden while the view still exists.
        hideKeyboard()
        if (changeUi) {
            val window = activity?.window
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        super<Hilt_PinLockFragment>.onDestroyView()
    }

    /**
     * Passes the view model's alert request, including its extra message text, on to displayAlert.
     */
    override fun prepareAlert(titleRes: Int, messageRes: Int, message: String) {
        displayAlert(titleRes, messageRes, message)
    }

    override fun setProgressVisibility(isProgress: Int) {
        throw NullPointerException()
    }

    override fun onPinSaved() {
        // All work runs on mainDispatcher, so the toast and the navigation happen on the main
        // thread.
        CoroutineScope(mainDispatcher).launch {
            // Recording the current time as the last unlock time and setting pinSetCache happen
            // before the toast and navigation, in both modes.
            AppLockUtils.lastUnlockTime = System.currentTimeMillis()
            AppLockUtils.pinSetCache = true
            if (changePin) {
                // With no context no toast is shown, but the back stack is still popped below.
                context?.let {
                    val toast = Toast.makeText(it, getString(R.string.pin_changed_successfully), Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
            } else {
                context?.let {
                    val toast = Toast.makeText(it, getString(R.string.app_locked_successfully), Toast.LENGTH_SHORT)
                    toast.setGravity(Gravity.CENTER, 0, 0)
                    toast.show()
                }
            }
            // Leaves this screen after a save, in both set and change mode.
            findNavController().popBackStack()
        }
    }
}
