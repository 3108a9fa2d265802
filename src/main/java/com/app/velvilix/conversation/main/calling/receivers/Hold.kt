/*
 * Holds the on-hold flag, serialized by Gson under the key onHold.
 */
package com.app.velvilix.conversation.main.calling.receivers

import com.google.gson.annotations.SerializedName

data class Hold(@SerializedName("onHold") val onHold: Boolean)
