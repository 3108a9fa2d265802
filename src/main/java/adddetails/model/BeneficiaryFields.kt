/*
 * Describes one input field of a beneficiary form as carried in JSON through Gson: its label,
 * limits, data type, allowed values, validation patterns and current value, with customFields
 * nesting more fields of the same type. Every constructor parameter has a default. extra is
 * declared outside the constructor, so equals, hashCode, copy and toString ignore it.
 */
package adddetails.model

import com.google.gson.annotations.SerializedName

data class BeneficiaryFields(
    @SerializedName("xmlTag") val xmlTag: String? = "",
    @SerializedName("visibility") val visibility: String? = "",
    @SerializedName("fieldLabel") val fieldLabel: String? = "",
    @SerializedName("fieldMax") val fieldMax: Int? = 0,
    @SerializedName("fieldMin") val fieldMin: Int? = 0,
    @SerializedName("dataType") val dataType: String? = "",
    @SerializedName("enumerated") val enumerated: Boolean? = false,
    @SerializedName("defaultValue") val defaultValue: String? = "",
    @SerializedName("enumeratedValues") val enumeratedValues: EnumeratedValueInfo? = EnumeratedValueInfo(null),
    @SerializedName("exampleFormat") val exampleFormat: String? = "",
    @SerializedName("validationRegEx") val validationRegEx: String? = "",
    @SerializedName("customValidationRegEx") val customValidationRegEx: ArrayList<String> = ArrayList(),
    @SerializedName("dynamic") val dynamic: Boolean? = false,
    @SerializedName("fieldValue") var fieldValue: String? = "",
    @SerializedName("customFields") val customFields: ArrayList<BeneficiaryFields>? = null,
    @SerializedName("fieldCategory") val fieldCategory: String? = "",
    @SerializedName("displayOrder") val displayOrder: Int? = 0,
    @SerializedName("isDisabled") @Transient var isDisabled: Boolean = false
) {

    /**
     * isDisabled is transient, so with Gson's default settings this flag is neither written to nor
     * read from JSON.
     */
    fun disable() {
        this.isDisabled = true
    }

    /** What the field carries besides its shown value, such as the code of a picked bank. */
    var extra: BeneficiaryFieldExtra? = null
}
