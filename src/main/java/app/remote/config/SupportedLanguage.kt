package app.remote.config

import com.google.gson.annotations.SerializedName

/** One language the AI chat translates and transcribes to: its code and its English and Arabic names. */
data class SupportedLanguage(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("nameEn")
    val nameEn: String = "",
    @SerializedName("nameAr")
    val nameAr: String = "",
)
