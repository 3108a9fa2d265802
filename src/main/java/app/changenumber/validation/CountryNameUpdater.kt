/*
 * When run with true, writes one country name into both the old-number name label and the picker
 * label. It uses the country whose phone code equals phoneNumber, or otherwise a name read from
 * encrypted preferences.
 */
package app.changenumber.validation

import com.app.velvilix.databinding.FragmentChangeNumberValidationBinding
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment

class CountryNameUpdater(
    private val fragment: ChangeNumberValidationFragment,
    private val binding: FragmentChangeNumberValidationBinding,
    private val phoneNumber: String,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (value as Boolean) {
            val countries = fragment.fillUpViewModel.countries
            // If several countries share the code, the first match wins.
            val selCountry = countries.firstOrNull { it.phoneCode == phoneNumber }
            if (selCountry == null) {
                // This fallback also covers an empty country list.
                val locCountry = fragment.preferenceManager.readEncrypted("user_mobile_country_name", true)
                binding.tvCountryNameOld.text = locCountry
                binding.tvCountryCodePicker.text = locCountry
            } else {
                binding.tvCountryNameOld.text = selCountry.name
                binding.tvCountryCodePicker.text = selCountry.name
            }
        }
    }
}
