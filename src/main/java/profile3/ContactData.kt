package profile3

import com.google.gson.annotations.SerializedName

class ContactData(
    @SerializedName("nickname")
    var nickname: String = "",
    @SerializedName("jid")
    var jid: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null
) {

    /**
     * Clears the nickname to an empty string, since the field is non-null.
     */
    fun resetNickname() {
        this.nickname = ""
    }
}
