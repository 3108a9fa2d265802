/*
 * Holds the list of spam keywords from the response result; the list defaults to null.
 */
package report

import com.google.gson.annotations.SerializedName

data class SpamKeywordsResponseResult(
    @SerializedName("keywords") val keywords: List<String>? = null
) {

    override fun toString(): String {
        return "SpamKeywordsResponseResult(keywords=$keywords)"
    }
}
