/*
 * Gson request body for adding a bill with its biller, SKU, field values and an optional automatic
 * payment.
 */
package billpayment

import com.google.gson.annotations.SerializedName

/**
 * All fields are private, so the object is only written out; autoBillPaymentDate stays null unless
 * set, and Gson's default settings omit null values.
 */
data class AddBillPaymentRequest(
        @SerializedName("billName")
        private val billName: String = "",
        @SerializedName("billerId")
        private val billerId: String = "",
        @SerializedName("skuId")
        private val skuId: String = "",
        @SerializedName("autoBillPayment")
        private val autoBillPayment: Boolean = false,
        @SerializedName("autoBillPaymentDate")
        private val autoBillPaymentDate: String? = null,
        @SerializedName("fields")
        private val fields: List<FieldValue> = mutableListOf()
)
