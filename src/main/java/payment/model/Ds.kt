/*
 * Gson model of the "3ds" object: a downgraded flag and an enrolled string.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class Ds(
    @SerializedName("downgraded") private val downgraded: Boolean,
    @SerializedName("enrolled") private val enrolled: String
)
