package profile3

import com.google.gson.annotations.SerializedName

/**
 * One user's PEP nodes as the pep-nodes lookup returns them: each item is an XML payload (nick,
 * status or image URL), and a changed number comes with the old and new numbers.
 */
data class PepNodeResult(
    @SerializedName("jid")
    val jid: String? = null,
    @SerializedName("items")
    val items: List<String>? = null,
    @SerializedName("oldNumber")
    val oldNumber: String? = null,
    @SerializedName("newNumber")
    val newNumber: String? = null
)
