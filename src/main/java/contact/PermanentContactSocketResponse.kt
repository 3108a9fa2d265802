/*
 * Socket reply whose result is one nullable string, alongside the inherited request id, type and
 * status.
 */
package contact

import com.google.gson.annotations.SerializedName

data class PermanentContactSocketResponse(@SerializedName("result") var result : String? = null) : PermanentContactSocketMessage()
