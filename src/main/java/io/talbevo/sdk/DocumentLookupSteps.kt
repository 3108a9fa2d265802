/*
 * Holds form steps for a document lookup behind one cursor: first rewinds it, next advances it,
 * and currentStep and endpoint read the step it points at.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.DocumentType

internal class DocumentLookupSteps(
    override val documentType: DocumentType,
    var steps: List<List<FormField>>,
    override var formData: Map<String, String>
) : DocumentSteps {
    private var currentIndex = 0

    /**
     * Replaces the steps passed in: ZAF_ID gets one step with one number field, other types get
     * none, leaving first nothing to index.
     */
    init {
        when (documentType) {
            DocumentType.ZAF_ID -> {
                steps = listOf(listOf(FormField(
                        name = "identityNumber",
                        label = R.string.uq_lookup_zaf_id_placeholder_text_identity_number,
                        feedback = R.string.uq_lookup_zaf_id_feedback_text_identity_number,
                        type = FieldType.NUMBER
                    )))
            }
            else -> steps = emptyList()
        }
    }

    override val endpoint: String get() = when (documentType) {
        DocumentType.ZAF_ID -> listOf(
            "api/v2/id/lookup/zaf/id"
        )[currentIndex]
        else -> ""
    }

    override val currentStep: List<FormField> get() = steps[currentIndex]

    override fun first(): List<FormField> {
        currentIndex = 0
        return steps[currentIndex]
    }

    /**
     * At the last step it returns an empty list and leaves the cursor where it is, keeping
     * endpoint in range.
     */
    override fun next(): List<FormField> =
        if (currentIndex + 1 < steps.size) steps[++currentIndex] else emptyList()
}
