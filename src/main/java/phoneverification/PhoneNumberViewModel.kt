package phoneverification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.country.CountryItem
import app.util4.ignoreStringCompanion

class PhoneNumberViewModel : ViewModel() {
    val phoneData = MutableLiveData<CountryItem>()

    var phoneNumber: String

    init {
        String.ignoreStringCompanion()
        phoneNumber = ""
    }

    /**
     * True when no country has been set as well, since a null item gives null, which differs from
     * the empty string.
     */
    fun hasPhoneNumber(): Boolean = phoneData.value?.phoneCode != ""
}
