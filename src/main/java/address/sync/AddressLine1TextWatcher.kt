/*
 * Copies each edit of the first address line into the fragment's addressLine1, hides that line's
 * hint, then has the fragment refresh its submit state. Because every keystroke hides the hint, it
 * shows again only when the paired focus listener sees focus leave with invalid input.
 */
package address.sync

import android.text.Editable
import android.text.TextWatcher
import app.binding2.AddAddressBinding
import app.ui3.setGone
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.address.AddAddressFragment

class AddressLine1TextWatcher(private val fragment: AddAddressFragment, private val binding: AddAddressBinding) : TextWatcher {
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // A null sequence would be stored as the string "null".
        fragment.addressLine1 = s.toString()
        binding.tvHintAddress1.setGone()
        fragment.updateSubmitState()
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {}

    override fun afterTextChanged(s: Editable?) {}

}
