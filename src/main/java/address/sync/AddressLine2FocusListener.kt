/*
 * When the second address line loses focus and the fragment reports it invalid, shows that line's
 * hint view. Gaining focus, or leaving with valid input, leaves the hint as it is.
 */
package address.sync

import android.view.View
import app.binding2.AddAddressBinding
import app.ui3.setVisible
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.address.AddAddressFragment

class AddressLine2FocusListener(private val fragment: AddAddressFragment, private val binding: AddAddressBinding): View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus && !fragment.isLine2Valid()) binding.tvHintAddress2.setVisible()
    }
}
