package phoneverification

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.i0_2
import app.country.CountryItem
import app.util4.ignoreStringCompanion

class PhoneNumberViewModel : i0_2() {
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
    fun hasPhoneNumber(): Boolean = phoneData.d()?.phoneCode != ""
}
