/*
 * Gson-mapped holder for one nullable jid, the element type of UserBlockByResponse.result.
 */
package profile3

import com.google.gson.annotations.SerializedName

class JidInfo(
    @SerializedName("jid")
    var jid: String?
)
