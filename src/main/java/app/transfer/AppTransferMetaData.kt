package app.transfer

import In.b_2
import java.io.Serializable

/**
 * Keys come from the annotation values, so renaming a property does not change its serialized
 * name.
 */
data class AppTransferMetaData(

    @b_2("ip")
    val ip: String,

    @b_2("mobile")
    val mobile: String,

    @b_2("countryCode")
    val countryCode: String,

    @b_2("fileName")
    val fileName: String,

    @b_2("ext")
    private val ext: String="zip",

    @b_2("fileSize")
    val fileSize: Long,

    @b_2("fromPhone")
    val fromPhone: String?,

    @b_2("migrationPlatform")
    val migrationPlatform: String?,

    @b_2("port")
    private val port: Int = 7030,

    @b_2("appVersion")
    private val appVersion: String?="6.0.4"
) : Serializable
