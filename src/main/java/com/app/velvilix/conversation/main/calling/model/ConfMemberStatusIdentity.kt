package com.app.velvilix.conversation.main.calling.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import serialization.JsonField

/**
 * Parcelable, so it can be passed in Intents and Bundles; the JsonField key names the field it
 * maps from.
 */
@Parcelize
data class ConfMemberStatusIdentity(@JsonField("user") val user: ConfMemberStatusIdentityUser) :
    Parcelable
