/*
 * Handles a result for a fragment, with kind choosing the case. Kind 0 fills the old-number or
 * new-number country fields with a picked country, and any other kind handles going back from the
 * scanner screen. Each branch casts the fragment to the type it needs, so a fragment that does not
 * match its kind makes the cast throw.
 */
package app.changenumber.validation

import androidx.navigation.fragment.findNavController
import app.country.CountryItem
import com.app.velvilix.base.BaseFragment
import com.app.velvilix.ui.qrcode.scan.QRCodeScannerFragment
import com.app.velvilix.ui.settings.fragment.account.changenumber.numberfillup.ChangeNumberValidationFragment

class ValidationResultHandler(
    private val fragment: BaseFragment<*>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.kind) {
            // a country was picked for the old or the new number
            0 -> {
                // The value must be a CountryItem, or the cast throws.
                val selCountry = value as CountryItem
                val fillupFragment = fragment as ChangeNumberValidationFragment
                val binding = fillupFragment.viewDataBinding
                // Reads the mark set by the old-number or new-number click listener; a null mark
                // changes nothing.
                when (fillupFragment.validationViewModel.numberType) {
                    app.changenumber.validation.NumberType.FOR_OLD_NUMBER -> {
                        binding.tvCountryCodeOld.text = selCountry.phoneCode
                        binding.tvCountryNameOld.text = selCountry.name
                        binding.edtNumber.requestFocus()
                    }
                    app.changenumber.validation.NumberType.FOR_NEW_NUMBER -> {
                        binding.tvCountryCodeNew.text = selCountry.phoneCode
                        // The new number's country name goes into the picker label.
                        binding.tvCountryCodePicker.text = selCountry.name
                        binding.edtCode.requestFocus()
                    }
                    else -> {

                    }
                }
            }
            // back click on the scanner screen
            else -> {
                val scanFragment = fragment as QRCodeScannerFragment
                // popBackStack returns false when there is nothing to pop, and then the activity's
                // back handling runs instead.
                if (!scanFragment.findNavController().popBackStack()) {
                    scanFragment.activity?.onBackPressed()
                }
            }
        }
    }
}
