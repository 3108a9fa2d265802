/*
 * Holds bank branch details parsed by Gson, with every property defaulting to an empty string when
 * its key is missing.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

/**
 * Gson key matching is case-sensitive, so BANK_NAME and Bank_name, and BANK_BR_NAME and
 * Branch_Name, fill separate properties.
 */
data class BankDetailModel(
    @SerializedName("IFSC_CODE") val ifscCode: String  = "",
    @SerializedName("BANK_NAME") val bankName: String = "",
    @SerializedName("BANK_BR_NAME") val branchName: String = "",
    @SerializedName("BANK_BR_ST_ADDR_TEXT") val bankAddress: String = "",
    @SerializedName("BANK_BR_CITY_NAME") val bankCityName: String = "",
    @SerializedName("BANK_BR_STATE_NAME") val bankStateName: String = "",
    @SerializedName("Routing_No") val routingNo: String = "",
    @SerializedName("Dist_Name") val distName: String = "",
    @SerializedName("Bank_name") val Bank_name: String = "",
    @SerializedName("Branch_Name") val Branch_Name: String = ""
)
