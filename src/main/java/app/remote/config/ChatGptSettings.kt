package app.remote.config

import com.google.gson.annotations.SerializedName

/** The chat bot settings: whether it is on, its prompt limit, image features and languages. */
class ChatGptSettings {
    @SerializedName("isEnabled")
    var isEnabled: Boolean = false

    @SerializedName("promptLimit")
    var promptLimit: Int = 0

    @SerializedName("isImageCreateEnabled")
    var isImageCreateEnabled: Boolean = false

    @SerializedName("isImageEditEnabled")
    var isImageEditEnabled: Boolean = false

    @SerializedName("supportedLanguages")
    var supportedLanguages: List<SupportedLanguage>? = null
}
