/*
 * Handles a chosen CountryItem on the delete-account screen. It stores the item on the fragment
 * and syncs the phone view model with the account's current phone data. It then refreshes the
 * bound country views and focuses the number field with the keyboard shown.
 */
package account.delete

import app.call.bridge.ChatUtils2.loadCountryFlagInto
import app.country.CountryItem
import app.keyboard.FeedbackPrompter
import com.app.velvilix.databinding.FragmentDeleteMyAccountBinding
import com.app.velvilix.R
import com.app.velvilix.ui.registration.fragments.phone.PhoneNumberPresenter
import com.app.velvilix.ui.settings.fragment.account.deleteaccount.DeleteMyAccountFragment

@Suppress("DEPRECATION")
class DeleteAccountInitializer(val fragment: DeleteMyAccountFragment) : Function1<CountryItem, Unit> {
    override fun invoke(countryItem: CountryItem) {
        fragment.currentAccount = countryItem
        val phoneNumberViewModel = fragment.phoneViewModel
        val country = fragment.accountViewModel.phoneData.value
        val other = fragment.getString(R.string.app_default_country)
        if (country != null) {
            phoneNumberViewModel.countryInfo = country
            // The default name comes from a string resource and the comparison ignores case, so a
            // phoneData name that differs from it only in letter case does not trigger
            // navigateToOtp.
            if (!other.equals(country.name, ignoreCase = true)) {
                val navigator =
                    phoneNumberViewModel.navigator
                navigator?.navigateToOtp(country)
            }
        }
        with (fragment.viewDataBinding as FragmentDeleteMyAccountBinding) {
            selectedCountryName.setText(countryItem.name)
            selectedCountryCode.setText(countryItem.phoneCode)
            etPhoneNumber.setHint(" ")
            // The flag follows phoneData's nameCode, not the picked countryItem, and falls back to
            // an empty code when phoneData is null.
            loadCountryFlagInto(
                flagImg,
                fragment.accountViewModel.phoneData.value?.nameCode ?: "",
                flagImg.context
            )
            etPhoneNumber.requestFocus()
            FeedbackPrompter.showKeyboard((fragment.viewDataBinding as FragmentDeleteMyAccountBinding).etPhoneNumber)
        }
    }
}
