package io.talbevo.sdk

/**
 * Only name, label and feedback are required; every other field falls back to a plain string with
 * an ISO-style date format, and null limits apply no length or timer.
 */
data class FormField(
    val name: String,
    val label: Int,
    val feedback: Int,
    val type: FieldType = FieldType.STRING,
    val dateFormat: String = "yyyy-MM-dd",
    val minLength: Int? = null,
    val maxLength: Int? = null,
    val expiresIn: Int? = null,
    val feedbackTimeRemaining: Int? = null,
    val feedbackTimeExpired: Int? = null,
    val format: String? = null
) {
    // Rendered under the short name "Field".
    override fun toString(): String =
        "Field(name=$name, label=$label, feedback=$feedback, type=$type, dateFormat=$dateFormat, " +
            "minLength=$minLength, maxLength=$maxLength, expiresIn=$expiresIn, " +
            "feedbackTimeRemaining=$feedbackTimeRemaining, feedbackTimeExpired=$feedbackTimeExpired, format=$format)"
}
