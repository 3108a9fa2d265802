/*
 * Walks a document type's form fields one group ("step") at a time. The init block replaces
 * whatever steps the constructor received. UGA_VOTER_ID gets a fixed single step of three string
 * fields, and every other type gets no steps. currentStep, first() and endpoint all read by the
 * shared stepIndex, which only first() and next() change.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.DocumentType

class DocumentStepIterator(
    override val documentType: DocumentType,
    steps: List<List<FormField>>,
    formData: Map<String, String>
) : DocumentSteps {

    var stepIndex: Int = 0
    override var formData: Map<String, String> = formData
    var steps: List<List<FormField>> = steps

    /**
     * The steps constructor argument is always overwritten here, so callers cannot supply their
     * own steps.
     */
    init {
        when (documentType) {
            DocumentType.UGA_VOTER_ID -> {
                this.steps = listOf(
                    listOf(
                        FormField("documentNumber", R.string.uq_lookup_uga_voter_id_placeholder_text_document_number, R.string.uq_lookup_uga_voter_id_feedback_text_document_number, FieldType.STRING),
                        FormField("firstName", R.string.uq_lookup_uga_voter_id_id_placeholder_text_first_name, R.string.uq_lookup_uga_voter_id_id_feedback_text_first_name, FieldType.STRING),
                        FormField("lastName", R.string.uq_lookup_uga_voter_id_placeholder_text_last_name, R.string.uq_lookup_uga_voter_id_feedback_text_last_name, FieldType.STRING)
                    )
                )
            }
            else -> {
                this.steps = emptyList()
            }
        }
    }

    override val endpoint: String
        get() {
            return when (documentType) {
                // The endpoint list has a single entry, so this works only while stepIndex is 0.
                // With one step, next() never moves the index past 0.
                DocumentType.UGA_VOTER_ID -> listOf("api/v2/id/lookup/uga/voter/id").get(stepIndex)
                else -> ""
            }
        }

    override val currentStep: List<FormField>
        get() = steps[stepIndex]

    /**
     * For document types other than UGA_VOTER_ID, steps is empty, so this index throws
     * IndexOutOfBoundsException.
     */
    override fun first(): List<FormField> {
        stepIndex = 0
        return steps[stepIndex]
    }

    /**
     * At the last step the index stays put and an empty list signals the end. With one step, 0 + 1
     * < 1 is false, so the first call already returns empty and currentStep still returns step 0.
     */
    override fun next(): List<FormField> {
        return if (stepIndex + 1 < steps.size) {
            ++stepIndex
            steps[stepIndex]
        } else {
            emptyList()
        }
    }
}
