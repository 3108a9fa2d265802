package fundin.model

import In.b_2
import api.ApiResponse

/**
 * The result defaults to an empty list when the constructor is not given one.
 */
internal data class SavedCardsResponse(
    @b_2("result")
    val result: ArrayList<SavedCard> = arrayListOf()
) : ApiResponse()
