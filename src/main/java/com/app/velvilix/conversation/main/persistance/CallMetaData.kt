/*
 * Holds one call's start and end times, type, direction and status, each mapped to a snake_case
 * JSON key for Gson; both times default to 0.
 */
package com.app.velvilix.conversation.main.persistance

import com.google.gson.annotations.SerializedName

data class CallMetaData(
    @SerializedName("call_start_time")
    val callStartTime : Long = 0,

    @SerializedName("call_end_time")
    val callEndTime : Long = 0,

    @SerializedName("call_type")
    val callType: Int,

    @SerializedName("call_direction")
    val callDirection: Int,

    @SerializedName("call_status")
    val callStatus : Int
)
