/*
 * Holds one payment choice for the option list. Amounts are decimal strings, defaulting to "0.0",
 * which the adapter parses at scale 2. The click handler replaces items through copy instead of
 * changing them in place.
 */
package payment.option

import android.graphics.drawable.Drawable

import com.google.gson.annotations.SerializedName

data class PaymentOption(
    @SerializedName("enabled")val enabled: Boolean,
    @SerializedName("displayName")val displayName: String,
    @SerializedName("type")val type: PaymentType,
    @SerializedName("icon")val icon: Drawable?,
    @SerializedName("selected")var selected: Boolean = false,
    @SerializedName("amountToPay")var amountToPay: String = "0.0",
    @SerializedName("currentBalance")var currentBalance: String = "0.0",
    @SerializedName("insufficientBalance")var insufficientBalance: Boolean = false
)
