package app.report.issue

import com.google.gson.annotations.SerializedName

class ReportType {
    @SerializedName("fieldName")
    private var fieldName: String? = null

    @SerializedName("fieldLabel")
    private var fieldLabel: String? = null

    fun getFieldLabel(): String? {
        return fieldLabel
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportType) return false

        if (fieldName != other.fieldName) return false
        if (fieldLabel != other.fieldLabel) return false

        return true
    }

    /**
     * Treats a null field as zero, so types parsed without both fields can still be put in
     * hash-based sets.
     */
    override fun hashCode(): Int {
        // Combines the two fields with the usual multiplier of 31, matching the fields that equals
        // compares.
        var result = fieldName?.hashCode() ?: 0
        result = 31 * result + (fieldLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReportTypes(fieldName=$fieldName, fieldLabel=$fieldLabel)"
    }
}
