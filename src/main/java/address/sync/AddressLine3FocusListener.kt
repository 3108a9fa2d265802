/*
 * When this field loses focus and the fragment's isCityValid check fails, shows tvHintAddress3.
 * Gaining focus, or leaving while that check passes, leaves the hint as it is.
 */
package address.sync

import android.view.View
import app.binding2.AddAddressBinding
import app.ui3.setVisible
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.address.AddAddressFragment

class AddressLine3FocusListener(private val fragment: AddAddressFragment, private val binding: AddAddressBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus && !fragment.isCityValid()) binding.tvHintAddress3.setVisible()
    }
}
