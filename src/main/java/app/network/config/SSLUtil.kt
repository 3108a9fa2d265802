/*
 * Pairs a host with a key; Gson maps both from "host" and "key".
 */
package app.network.config

import com.google.gson.annotations.SerializedName

data class SSLUtil(
    @SerializedName("host")
    var host: String,
    @SerializedName("key")
    var key: String
)
