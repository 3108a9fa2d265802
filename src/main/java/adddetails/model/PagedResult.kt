package adddetails.model

import com.google.gson.annotations.SerializedName

/**
 * One page of a bank search: the banks on this page and how many match in all.
 */
data class PagedResult(
    @SerializedName("totalCount") val totalCount: Int? = null,
    @SerializedName("banks") val banks: ArrayList<BankDetailModel> = arrayListOf()
)
