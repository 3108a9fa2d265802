package address.sync

import android.text.Editable
import android.text.TextWatcher
import app.binding2.AddAddressBinding
import app.ui3.setGone
import com.galtero.sdk.ui.internalMoneyTransfer.fragments.address.AddAddressFragment

class CityTextWatcher(private val fragment: AddAddressFragment, private val binding: AddAddressBinding) : TextWatcher {
    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // This field's text is stored as the fragment's city; a null sequence would become the
        // string "null".
        fragment.city = s.toString()
        // Any edit hides the error hint until focus leaves again with invalid input.
        binding.tvHintCity.setGone()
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
