/*
 * Holds per-build network settings: base URL and host, keys, SSL host/key pairs and checkout
 * options, with Gson field names set by SerializedName.
 */
package app.network.config

import com.garvatro.base.model.Environment
import com.google.gson.annotations.SerializedName
import app.util4.empty

data class GradleConfig @JvmOverloads constructor(
    @SerializedName("baseUrl")
    val baseUrl: String,
    @SerializedName("baseHost")
    val baseHost: String,
    @SerializedName("registrationKey")
    val registrationKey: String,
    @SerializedName("encKey")
    val encKey: String,
    @SerializedName("sigKey")
    var sigKey: String,
    @SerializedName("sslUtilKeys")
    val sslUtilKeys: List<SSLUtil>,
    @SerializedName("checkOutSdkPublicKey")
    var checkoutSdkKey: String = String.empty(),
    @SerializedName("checkOutEnvironment")
    val checkOutEnvironment: Environment = Environment.SANDBOX,
    @SerializedName("moEngageKey")
    val moEngageKey: String = "YOUR_MOENGAGE_APP_ID"
)
