/*
 * Models a permanent contact read through Gson field names, and converts it into either a database
 * row or a JSON object.
 */
package contact

import com.google.gson.annotations.SerializedName
import android.content.ContentValues
import app.util4.EMPTY
import org.json.JSONObject

data class PermanentContactItem(
    @SerializedName("name") var name: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("jid") var jid: String?) {

    /**
     * Stores mobile under number and jid under j_id, marks the row synced and permanent, and sets
     * profile_image to String.EMPTY.
     */
    fun toContentValues(): ContentValues {
        val cv = ContentValues()
        cv.put("name", name)
        cv.put("number", mobile)
        cv.put("synced", 1)
        cv.put("j_id", jid)
        cv.put("profile_image", String.EMPTY)
        cv.put("permanent_contact", 1)
        return cv
    }

    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("name", name)
        jsonObject.put("mobile", mobile)
        jsonObject.put("jid", jid)
        return jsonObject
    }
}
