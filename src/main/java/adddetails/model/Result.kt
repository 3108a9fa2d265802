/*
 * One page of unique bank records plus the total page count, which defaults to zero.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("totalPage")
    val totalPage: Int? = 0,
    @SerializedName("uniqueRecords")
    val uniqueRecords: ArrayList<BankDetailModel> = arrayListOf()
)
