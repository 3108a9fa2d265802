/*
 * Carries a socket fetch reply: request id, type, status and a list of permanent contacts, all
 * nullable and defaulting to null.
 */
package contact

import com.google.gson.annotations.SerializedName

data class PermanentContactSocketFetchResponse(@SerializedName("requestId") var requestId : String? = null, @SerializedName("type") var type : String? = null, @SerializedName("status") var status : String? = null,
@SerializedName("result") var result : List<PermanentContactItem>? = null)
