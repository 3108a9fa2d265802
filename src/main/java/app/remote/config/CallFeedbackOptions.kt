package app.remote.config

import com.google.gson.annotations.SerializedName

/** The answers offered in the call feedback dialog, for audio and for video calls. */
class CallFeedbackOptions {
    @SerializedName("audioCallOptions")
    private val audioCallOptions: List<Option>? = null

    @SerializedName("videoCallOptions")
    private val videoCallOptions: List<Option>? = null

    fun audioCallOptions(): List<Option>? = audioCallOptions

    fun videoCallOptions(): List<Option>? = videoCallOptions

    /** One answer: its id and its text in English and Arabic. */
    class Option {
        @SerializedName("id")
        private val id: String? = null

        @SerializedName("englishText")
        private val englishText: String? = null

        @SerializedName("arabicText")
        private val arabicText: String? = null

        fun id(): String? = id

        fun englishText(): String? = englishText

        fun arabicText(): String? = arabicText
    }
}
