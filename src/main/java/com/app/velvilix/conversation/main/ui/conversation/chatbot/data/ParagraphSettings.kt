/*
 * Holds three integer settings (formality, friendliness and psychology) that default to zero, keep
 * the same JSON keys under Gson and pass between Android components as Parcelable.
 */
package com.app.velvilix.conversation.main.ui.conversation.chatbot.data

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ParagraphSettings(
    @SerializedName("formality")
    var formality: Int = 0,
    @SerializedName("friendliness")
    var friendliness: Int = 0,
    @SerializedName("psychology")
    var psychology: Int = 0
) : Parcelable
