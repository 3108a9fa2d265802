/*
 * Gson model of "_links": only redirect is public, while actions and self stay private.
 */
package payment.model

import com.google.gson.annotations.SerializedName

data class Links(
    @SerializedName("actions") private val actions: Actions,
    @SerializedName("redirect") val redirect: Redirect,
    @SerializedName("self") private val self: Redirect
)
