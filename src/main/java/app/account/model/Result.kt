/*
 * Gson model where the JSON key "id" fills fileName, not a property named id; uri is the only
 * mutable field and starts null.
 */
package app.account.model

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class Result(@SerializedName("profileImage") val profileImage: String = "",
    @SerializedName("id") val fileName: String = "", @SerializedName("imageUri") var uri: Uri? = null)
