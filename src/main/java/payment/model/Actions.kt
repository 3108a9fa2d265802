/*
 * Gson model of an actions link, read from its "href" field.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class Actions(
    @SerializedName("href") private val href: String
)
