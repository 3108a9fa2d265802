package profile3

import com.google.gson.annotations.SerializedName

class ContactData(
    @SerializedName("nickname")
    var nickname: String = "",
    @SerializedName("jid")
    var jid: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    /** Profile fields of a scanned contact's bio, each an XML element (image url, status, nick). */
    @SerializedName("xmlItems")
    var xmlItems: List<String>? = null
) {

    /**
     * Clears the nickname to an empty string, since the field is non-null.
     */
    fun resetNickname() {
        this.nickname = ""
    }
}
