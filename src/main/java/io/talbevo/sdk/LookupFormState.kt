/*
 * Drives a step-by-step lookup form. The step list passed to the constructor is replaced in init
 * by a fixed list chosen by document type. first() resets an index and next() advances it, and
 * both currentStep and endpoint read through that index.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.DocumentType

class LookupFormState(
    override val documentType: DocumentType,
    steps: List<List<FormField>>,
    override var formData: Map<String, String>
) : DocumentSteps {

    private var currentIndex = 0

    /**
     * The constructor value is overwritten in init; only KEN_ID gets a step, so for other types
     * the list is empty and indexing it in first() or currentStep throws
     * IndexOutOfBoundsException.
     */
    var steps = steps

    override val endpoint: String
        get() = when (documentType) {
            // The endpoint list is indexed by the current step, so it needs one entry per step;
            // KEN_ID has one step and one endpoint.
            DocumentType.KEN_ID -> listOf("api/v2/id/lookup/ken/id")[currentIndex]
            else -> ""
        }

    override val currentStep: List<FormField>
        get() = steps[currentIndex]

    init {
        this.steps = when (documentType) {
            DocumentType.KEN_ID -> listOf(
                listOf(
                    FormField(
                        name = "identityNumber",
                        label = R.string.uq_lookup_ken_id_placeholder_identity_number,
                        feedback = R.string.uq_lookup_ken_id_feedback_text_identity_number,
                        type = FieldType.NUMBER
                    )
                )
            )

            else -> emptyList()
        }
    }

    override fun first(): List<FormField> {
        currentIndex = 0
        return steps[currentIndex]
    }

    override fun next(): List<FormField> {
        // At the last step the index stays where it is, and an empty list signals that no step is
        // left.
        if (currentIndex + 1 < steps.size) {
            return steps[++currentIndex]
        }
        return emptyList()
    }
}
