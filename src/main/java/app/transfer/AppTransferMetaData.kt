package app.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Keys come from the annotation values, so renaming a property does not change its serialized
 * name.
 */
data class AppTransferMetaData(

    @SerializedName("ip")
    val ip: String,

    @SerializedName("mobile")
    val mobile: String,

    @SerializedName("countryCode")
    val countryCode: String,

    @SerializedName("fileName")
    val fileName: String,

    @SerializedName("ext")
    private val ext: String="zip",

    @SerializedName("fileSize")
    val fileSize: Long,

    @SerializedName("fromPhone")
    val fromPhone: String?,

    @SerializedName("migrationPlatform")
    val migrationPlatform: String?,

    @SerializedName("port")
    private val port: Int = 7030,

    @SerializedName("appVersion")
    private val appVersion: String?="6.0.4"
) : Serializable
