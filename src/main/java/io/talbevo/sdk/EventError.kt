/*
 * Body of an error event; Gson writes each field under its own key.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

data class EventError(

    @SerializedName("errorMessage")
    var errorMessage: String,

    @SerializedName("stackTrace")
    var stackTrace: String
)
