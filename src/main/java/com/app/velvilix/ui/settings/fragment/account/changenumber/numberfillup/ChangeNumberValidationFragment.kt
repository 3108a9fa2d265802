/*
 * Drives the change-number screen: it prefills the country code from the number in secure
 * settings, wires click handlers and text watchers to the binding, and starts loading the country
 * list. Results come back through observers and the navigator callback. Validation reports through
 * OtpNavigator, so it can show alerts, toggle progress, or move to OTP verification with the new
 * number stored in the activity-scoped view model. initUserInterface must run before any of those
 * callbacks fire, because it registers the navigator and the observers.
 */
package com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.changenumber.validation.ButtonStateWatcher
import app.changenumber.validation.CountryNameUpdater
import app.changenumber.validation.NewNumberClickListener
import app.changenumber.validation.NumberFillupViewModel
import app.changenumber.validation.OldNumberClickListener
import app.changenumber.validation.OtpNavigator
import app.changenumber.validation.SubmitStateWatcher
import app.changenumber.validation.ValidationResultHandler
import com.app.velvilix.R
import com.app.velvilix.ui.registration.fragments.country.CountrySelectFragment
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberPresenter
import com.app.velvilix.ui.settings.activity.BaseSettingsActivity
import app.log.Logger2 as AppLogger
import app.call.SecureSettings
import app.ui.countryselect.CountrySelectViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.app.velvilix.databinding.FragmentChangeNumberValidationBinding
import app.media5.ClickBinder.setClickAction as bind
import app.media5.hasDestination
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject
import app.ui.handlers2.NumberSelectHandler
import app.ui.handlers2.ExploreSettingsCallbackFactory
import app.ui.handlers2.SubmitActionHandler
import phoneverification.PhoneNumberViewModel
import app.util4.ignoreStringCompanion
import app.registration.verification.VerificationMode

/**
 * Hilt injects preferenceManager before initUserInterface reads it, and the binding comes from the
 * generated base class using FragmentChangeNumberValidationBinding::inflate.
 */
@AndroidEntryPoint
class ChangeNumberValidationFragment :
    Hilt_ChangeNumberValidationFragment<FragmentChangeNumberValidationBinding>(
        FragmentChangeNumberValidationBinding::inflate
    ), OtpNavigator {
    @Inject
    lateinit var preferenceManager: SecureSettings

    /**
     * Scoped to the activity, so the phoneNumber written in navigateToOtp is still there for the
     * next fragment.
     */
    private val changeNumberViewModel by activityViewModels<PhoneNumberViewModel>()

    /**
     * These three are fragment-scoped and are recreated whenever the fragment is.
     */
    val validationViewModel: NumberFillupViewModel by viewModels()
    val phoneViewModel: PhoneNumberPresenter by viewModels()
    val fillUpViewModel: CountrySelectViewModel by viewModels()

    /**
     * The number is stored first, but navigation happens only if hasDestination reports
     * phoneNumberValidationFragment; otherwise the call has no further effect.
     */
    override fun navigateToOtp(phoneNumberWithCountryCode: String) {
        changeNumberViewModel.phoneNumber = phoneNumberWithCountryCode
        val bundle = Bundle()
        // The OTP screen receives the verification mode under "otpRequestFor" and its toolbar text
        // under "title".
        bundle.putSerializable("otpRequestFor", VerificationMode.CHANGE_NUMBER)
        bundle.putString("title", getString(R.string.change_number))

        when {
            hasDestination(destinationId = R.id.phoneNumberValidationFragment) -> {
                findNavController().navigate(
                    R.id.action_phoneNumberValidationFragment_to_otpVerificationFragment,
                    bundle,
                    null,
                    null
                )
            }
        }
    }

    override fun initUserInterface(view: View) {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // This second call replaces the first, leaving pan mode plus a request to show the
        // keyboard.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        (activity as BaseSettingsActivity).setToolbarTitle(title = getString(R.string.change_number))

        val viewDataBinding = this.viewDataBinding

        // Each clickable view gets a handler built around this fragment; tvCountryCodeNew and
        // clear share the NewNumberClickListener type.
        bind(viewDataBinding.tvCountryCodeOld) { ExploreSettingsCallbackFactory(this, 1).invoke(it) }
        bind(
            viewDataBinding.tvCountryNameOld,
            OldNumberClickListener(this)
        )
        bind(
            viewDataBinding.tvCountryCodeNew,
            NewNumberClickListener(this)
        )
        bind(viewDataBinding.tvCountryCodePicker) { NumberSelectHandler(this, 1).invoke(it) }
        bind(viewDataBinding.clear, NewNumberClickListener(this))

        bind(viewDataBinding.btnSubmitOldNumber, SubmitActionHandler(this, 1))

        val observer = ValidationResultHandler(this, 0)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so it
        // cannot touch a stale binding.
        changeNumberViewModel.phoneData.observe(this.viewLifecycleOwner, observer)

        val viewDataBinding1 = viewDataBinding
        val mobNumFromToken = preferenceManager.getMobileFromToken()
        val phoneUtil = PhoneNumberUtil.createInstance(requireContext())
        String.ignoreStringCompanion()
        var iso = ""

        try {
            // With an empty default region, libphonenumber parses only numbers written in
            // international form. For example, "+14155550123" gives country code 1, so iso becomes
            // "+1". Any other form throws, and iso stays "".
            val phoneNumber = phoneUtil.parse(mobNumFromToken, "")
            iso = "+" + phoneNumber.countryCode
        } catch (e: NumberParseException) {
            AppLogger.log("Common Util", "Invalid number")
        }
        // The old and new code fields start with the same prefix, which is empty if parsing
        // failed.
        viewDataBinding1.tvCountryCodeOld.setText(iso)
        viewDataBinding1.tvCountryCodeNew.setText(iso)

        val countryNameUpdater = CountryNameUpdater(this, viewDataBinding1, iso)
        val countriesHandler = fillUpViewModel.CountryListCallback(countryNameUpdater)
        // The country list loads in fillUpViewModel's scope on its IO dispatcher, and
        // CountryNameUpdater receives the result along with iso.
        fillUpViewModel.countryUseCase.execute(
            countriesHandler,
            scope = fillUpViewModel.viewModelScope,
            dispatcher = fillUpViewModel.ioDispatcher
        )

        val viewDataBinding2 = viewDataBinding

        // The number and code fields each get a watcher bound to the same binding.
        viewDataBinding2.edtNumber.addTextChangedListener(
            ButtonStateWatcher(viewDataBinding2)
        )
        val watcher = SubmitStateWatcher(viewDataBinding2)
        viewDataBinding2.edtCode.addTextChangedListener(watcher)
        // Registers this fragment as the OtpNavigator that validationViewModel calls back into.
        validationViewModel.setNavigator(this)
    }

    fun showCountrySelector() {
        // The tag lets the fragment manager identify this bottom sheet later.
        val fragment =
            CountrySelectFragment()
        fragment.show(
            parentFragmentManager,
            "CountrySelectBottomSheetFragment"
        )
    }

    /**
     * Forwards alert requests from the navigator interface to the base fragment's displayAlert.
     */
    override fun prepareAlert(messageType: Int, dialogVariant: Int, message: String) {
        displayAlert(messageType, dialogVariant, message)
    }

    override fun setProgressVisibility(value: Int) {
        // The update waits until the fragment is at least resumed, so value, a View visibility
        // constant, is applied only while the screen is active.
        lifecycleScope.launchWhenResumed {
            viewDataBinding.progress.visibility = value
        }
    }
}
