/*
 * Campaign metrics holding only a read count, zero when absent.
 */
package app.promotion.model

import com.google.gson.annotations.SerializedName

data class Metrics(
    @SerializedName("read")
    val read: Int = 0
)
