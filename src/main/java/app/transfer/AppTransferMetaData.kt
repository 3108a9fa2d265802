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
    @get:JvmName("mobileValue")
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
) : Serializable {

    /** The space the received archive takes on this device: its size as the sender announced it. */
    fun getRequiredSpaceInBytes(): Long = fileSize

    /** The sender's address on the local network, which the client connects to. */
    fun getIPAddress(): String? = ip

    /** [mobile] in the call form the migration screen uses. */
    fun getMobile(): String = mobile
}
