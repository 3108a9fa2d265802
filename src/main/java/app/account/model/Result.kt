package app.account.model

import android.net.Uri
import In.b_2

/**
 * The JSON key "id" maps to fileName; uri defaults to null.
 */
data class Result(@b_2("profileImage") val profileImage: String = "",
    @b_2("id") val fileName: String = "", @b_2("imageUri") var uri: Uri? = null)
