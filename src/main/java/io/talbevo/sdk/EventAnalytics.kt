/*
 * A Gson-serialized analytics event. Each private property is written under the JSON key in its
 * SerializedName, so timestamp becomes "@timestamp". The nullable fields are left out when null,
 * which is Gson's default.
 */
package io.talbevo.sdk

import com.google.gson.annotations.SerializedName

data class EventAnalytics(
    @SerializedName("category")
    private val category: String,
    @SerializedName("event")
    private val event: String,
    @SerializedName("status")
    private val status: String,
    @SerializedName("page")
    private val page: String?,
    @SerializedName("statusCode")
    private val statusCode: String?,
    @SerializedName("statusMessage")
    private val statusMessage: String?,
    @SerializedName("documentType")
    private val documentType: String?,
    @SerializedName("@timestamp")
    private val timestamp: String
)
