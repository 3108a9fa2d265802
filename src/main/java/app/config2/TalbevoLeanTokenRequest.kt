/*
 * Wraps a list of provider names as the Gson body of a token request, with value equality
 * delegated to that list.
 */
package app.config2

import com.google.gson.annotations.SerializedName

class TalbevoLeanTokenRequest (providers: ArrayList<String>) {

    @SerializedName("providers")
    private val providers: List<String> = providers

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TalbevoLeanTokenRequest) return false

        // List equality depends on order, so ["a","b"] and ["b","a"] count as different requests.
        if (providers != other.providers) return false

        return true
    }

    override fun hashCode(): Int {
        return providers.hashCode()
    }

    override fun toString(): String {
        return "TalbevoLeanTokenRequest(providers=$providers)"
    }
}
