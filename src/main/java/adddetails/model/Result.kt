package adddetails.model

import In.b_2

/**
 * totalPage may be null despite its default of zero.
 */
data class Result(
    @b_2("totalPage")
    val totalPage: Int? = 0,
    @b_2("uniqueRecords")
    val uniqueRecords: ArrayList<BankDetailModel> = arrayListOf()
)
