/*
 * The country case copies the registration view model's current country into the phone view model,
 * may navigate to OTP, and then refreshes the country field, flag and phone input on the binding.
 * Both owner and value are cast without checks, so a kind used with the wrong fragment fails at
 * once.
 */
package phoneverification

import androidx.fragment.app.Fragment
import app.call.bridge.ChatUtils2
import app.country.CountryItem
import app.keyboard.FeedbackPrompter
import com.app.velvilix.R
import com.app.velvilix.databinding.FragmentPhoneNumberVerificationBinding
import com.app.velvilix.conversation.main.ui.conversation.Events
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.FragmentParentVelvilixAI
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberVerificationFragment

/** Fragment action lambda: kind 0 applies a selected country, any other kind forwards a chatbot event. */
class FragmentActionLambda(
    private val owner: Fragment,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * Any kind other than 0 assumes the owner is FragmentParentVelvilixAI and the value is an
     * Events; a wrong pairing throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val item = value as CountryItem
            val frag = owner as PhoneNumberVerificationFragment
            val vm = frag.phoneViewModel
            val selectedCountry = item
            // Navigation depends on the view model's current country, not on the tapped item; when
            // it is null, both the copy and the navigation are skipped.
            val currentSelected = frag.registrationViewModel.phoneData.value
            val allowedCountryName = frag.getString(R.string.app_default_country)
            if (currentSelected != null) {
                vm.countryInfo = currentSelected
                // Only a country whose name differs from the default-country string, ignoring
                // case, goes on to OTP; with a null navigator nothing happens.
                if (!currentSelected.name.equals(allowedCountryName, ignoreCase = true)) {
                    vm.navigator?.navigateToOtp(currentSelected)
                }
            }
            val binding = frag.viewDataBinding as FragmentPhoneNumberVerificationBinding
            // Name and code come from the selected item, while the flag below uses the view model
            // country's name code, so the two can disagree if the view model has not yet been
            // updated.
            binding.countryName.setText(selectedCountry.name)
            binding.countryCode.setText(selectedCountry.phoneCode)
            val phoneInput = binding.phoneInput
            phoneInput.hint = " "
            val flagImage = binding.countryFlag
            // With no country set, an empty name code is passed to the flag loader.
            val nameCode = frag.registrationViewModel.phoneData.value?.nameCode ?: ""
            ChatUtils2.loadCountryFlagInto(flagImage, nameCode, flagImage.context)
            // Focus moves to the phone field and the keyboard is opened for it.
            phoneInput.requestFocus()
            FeedbackPrompter.showKeyboard((frag.viewDataBinding as FragmentPhoneNumberVerificationBinding).phoneInput)
            Unit
        }
        else -> (owner as FragmentParentVelvilixAI).messageEvent(value as Events)
    }
}
