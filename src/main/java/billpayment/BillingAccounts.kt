package billpayment

import app.ui3.ensureReceiver

/**
 * The three totals are nullable strings with ensureReceiver defaults; accounts defaults to an
 * empty ArrayList.
 */
data class BillingAccounts(
    @In.SerializedName("transactionId") val transactionId: String? = String.ensureReceiver(),
    @In.SerializedName("totalAmount") val totalAmount: String? = String.ensureReceiver(),
    @In.SerializedName("totalAmountCurrency") val totalAmountCurrency: String? = String.ensureReceiver(),
    @In.SerializedName("accounts") val accounts: ArrayList<Accounts> = ArrayList()
)
