/*
 * Holds a single href link; Links uses this shape for redirect and self.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class Redirect(
    @SerializedName("href") val href: String
)
