/*
 * Payment methods with optional icon and label resources; Wallet and None have neither, so both
 * can be null.
 */
package payment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.R

enum class PaymentType(@DrawableRes val iconRes: Int?, @StringRes val labelRes: Int?) {
    Card(R.drawable.ic_pay_card, R.string.str_card),
    Bank(R.drawable.ic_pay_bank, R.string.str_bank),
    Wallet(null, null),
    None(null, null),
}
