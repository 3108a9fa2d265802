/*
 * Drives a multi-step lookup form for the IND_ID and IND_PAN document types. The init block builds
 * the field lists for each step, and stepIndex selects both the fields in currentStep and the URL
 * in endpoint. Callers start with first() and move on with next(), so the form and its endpoint
 * always refer to the same step.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.DocumentType

class DocumentFormSteps(
    override val documentType: DocumentType,
    var steps: List<List<FormField>>,
    override var formData: Map<String, String>
) : DocumentSteps {

    /**
     * Shared cursor for currentStep and endpoint; only first() and next() change it.
     */
    private var stepIndex = 0

    override val endpoint: String
        get() = when (documentType) {
            // IND_ID posts to the otp path on step 0 and to the plain lookup path on step 1.
            DocumentType.IND_ID -> listOf(
                "api/v2/id/lookup/ind/id/otp",
                "api/v2/id/lookup/ind/id"
            )[stepIndex]
            // This list has a single entry to match the single PAN step, so stepIndex stays at 0
            // here.
            DocumentType.IND_PAN -> listOf(
                "api/v2/id/lookup/ind/pan",
            )[stepIndex]
            else -> {
                ""
            }
        }

    override val currentStep: List<FormField>
        get() = steps[stepIndex]

    override fun first(): List<FormField> {
        stepIndex = 0
        return steps[stepIndex]
    }

    // Moves on from the current step; past the last one it returns an empty list
    override fun next(): List<FormField> {
        // The pre-increment runs only when another step exists, so past the end stepIndex stays on
        // the last step. For example, for IND_ID at index 1 a further call returns an empty list,
        // and endpoint still gives the lookup path.
        return if (stepIndex + 1 < steps.count()) steps[++stepIndex] else listOf()
    }

    /**
     * Runs after the constructor assigns steps, and every branch reassigns it, so the list passed
     * in is always replaced by the one built here.
     */
    init {
        when (documentType) {
            DocumentType.IND_ID -> {
                steps = listOf(
                    listOf(
                        FormField(
                            name = "documentNumber",
                            label = R.string.uq_lookup_ind_id_placeholder_document_number,
                            feedback = R.string.uq_lookup_ind_id_feedback_text_document_number,
                            type = FieldType.NUMBER,
                            minLength= 14,
                            maxLength= 14,
                            format = "#### #### #### ####"
                        )
                    ),
                    listOf(
                        FormField(
                            name = "otp",
                            label = R.string.uq_lookup_ind_id_subtitle_text_otp,
                            feedback = R.string.uq_lookup_ind_id_feedback_text_otp,
                            type = FieldType.OTP,
                            minLength = 6,
                            maxLength = 6,
                            expiresIn = 10*60,
                            feedbackTimeRemaining = R.string.uq_lookup_ind_id_feedback_text_time_remaining,
                            feedbackTimeExpired = R.string.uq_lookup_ind_id_feedback_text_time_expired
                        ),
                        FormField(
                            name = "documentNumber",
                            label = R.string.uq_quit,
                            feedback = R.string.uq_quit,
                            type = FieldType.HIDDEN
                        ),
                        FormField(
                            name = "requestId",
                            label = R.string.uq_quit,
                            feedback = R.string.uq_quit,
                            type = FieldType.HIDDEN
                        )
                    )
                )
            }

            DocumentType.IND_PAN -> {
                steps = listOf(
                    listOf(
                        FormField(
                            name = "documentNumber",
                            label = R.string.uq_lookup_ind_pan_placeholder_text_document_number,
                            feedback = R.string.uq_lookup_ind_pan_feedback_text_document_number,
                            type = FieldType.STRING
                        )
                    )
                )
            }
            else -> {
                // With an empty list there is no index 0, so first() and currentStep need a
                // document type that has steps.
                steps = listOf()
            }
        }
    }
}
