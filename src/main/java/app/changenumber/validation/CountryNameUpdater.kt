package app.changenumber.validation

import app.ui.binding.ChangeNumberBinding
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment

class CountryNameUpdater(
    private val fragment: ChangeNumberValidationFragment,
    private val binding: ChangeNumberBinding,
    private val phoneNumber: String,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A false value leaves both country labels untouched.
        if (value as Boolean) {
            val countries = fragment.fillUpViewModel.value.countries
            // phoneNumber is matched against phoneCode; with no match both labels fall back to the
            // stored encrypted country name.
            val selCountry = countries.firstOrNull { it.phoneCode == phoneNumber }
            if (selCountry == null) {
                val locCountry = fragment.preferenceManager.readEncrypted("user_mobile_country_name", true)
                binding.j.text = locCountry
                binding.i.text = locCountry
            } else {
                binding.j.text = selCountry.name
                binding.i.text = selCountry.name
            }
        }
    }
}
