package com.app.velvilix.conversation.main.calling.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelable, so it can be passed in Intents and Bundles; the SerializedName key names the field it
 * maps from.
 */
@Parcelize
data class ConfMemberStatusIdentity(@SerializedName("user") val user: ConfMemberStatusIdentityUser) :
    Parcelable
