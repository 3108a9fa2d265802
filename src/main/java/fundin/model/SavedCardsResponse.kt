/*
 * List of saved cards under "result", empty when built from Kotlin without arguments.
 */
package fundin.model

import com.google.gson.annotations.SerializedName
import api.ApiResponse

internal data class SavedCardsResponse(
    @SerializedName("result")
    val result: ArrayList<SavedCard> = arrayListOf()
) : ApiResponse()
