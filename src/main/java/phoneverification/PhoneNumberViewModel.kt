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
     * True only when a country with a phone code has been set; with no country set it is false.
     */
    fun hasPhoneNumber(): Boolean = !phoneData.value?.phoneCode.isNullOrEmpty()
}
