/*
 * A transaction id, a total amount and its currency, all nullable strings defaulting to
 * String.ensureReceiver(), plus the Accounts entries in an ArrayList that is empty when the key is
 * absent.
 */
package billpayment

import app.ui3.ensureReceiver
import com.google.gson.annotations.SerializedName

data class BillingAccounts(
    @SerializedName("transactionId") val transactionId: String? = String.ensureReceiver(),
    @SerializedName("totalAmount") val totalAmount: String? = String.ensureReceiver(),
    @SerializedName("totalAmountCurrency") val totalAmountCurrency: String? = String.ensureReceiver(),
    @SerializedName("accounts") val accounts: ArrayList<Accounts> = ArrayList()
)
