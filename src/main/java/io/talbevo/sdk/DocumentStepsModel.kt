/*
 * Describes a document lookup as a sequence of form steps, each a list of FormField, and gives the
 * API path for the current step. The init block builds steps from documentType: each of the three
 * GHA_ types gets a single step of fields, and any other type gets no steps. The private stepIndex
 * is a shared cursor. first() resets it, next() advances it, and currentStep and endpoint both
 * read it, so the fields shown and the path used refer to the same step.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.DocumentType

class DocumentStepsModel(override val documentType: DocumentType, steps: List<List<FormField>>, formData: Map<String, String>):DocumentSteps {

    /**
     * Stored as given and exposed through DocumentSteps; nothing in this class reads or changes
     * it.
     */
    override var formData: Map<String, String> = formData
    var steps: List<List<FormField>> = steps
    private var stepIndex: Int = 0

    override val endpoint: String
        get() {
            // Each path list has one entry, matching the single step that init builds for that
            // type, so stepIndex stays 0 and index 0 is taken; any other document type gets an
            // empty string.
            return when (documentType) {
                DocumentType.GHA_VOTER_ID -> {
                    return listOf("api/v2/id/lookup/gha/voter/id")[stepIndex]
                }
                DocumentType.GHA_SSNIT -> {
                    return listOf("api/v2/id/lookup/gha/ssnit")[stepIndex]
                }
                DocumentType.GHA_DL -> {
                    return listOf("api/v2/id/lookup/gha/dl")[stepIndex]
                }
                else -> {
                    ""
                }
            }
        }

    override val currentStep: List<FormField>
        get() {
            return steps[stepIndex]
        }
    override fun first(): List<FormField> {
        // Resets the cursor before reading so the flow can restart. On the empty steps list built
        // for unlisted document types, steps[0] throws IndexOutOfBoundsException.
        stepIndex = 0
        return steps[stepIndex]
    }

    override fun next(): List<FormField> {
        // Advances only when another step exists; otherwise it returns an empty list and leaves
        // the cursor where it is. With the one-step lists from init, stepIndex is 0 and 0 + 1 < 1
        // fails, so next() returns empty on its first call.
        if(stepIndex + 1 < steps.size) {
            return steps[++stepIndex]
        }else{
            return listOf()
        }
    }

    init {
        when (documentType) {
            DocumentType.GHA_VOTER_ID -> {
                this.steps =  listOf(listOf(
                FormField(name = "voterId",
                          label = R.string.uq_lookup_gha_voter_id_placeholder_text_voter_id,
                          feedback = R.string.uq_lookup_gha_voter_id_feedback_text_voter_id,
                            type = FieldType.STRING, minLength = 10, maxLength = 10),
                FormField(name = "fullName", label =  R.string.uq_lookup_gha_voter_id_placeholder_text_full_name,
                    feedback = R.string.uq_lookup_gha_voter_id_feedback_text_full_name,
                    type = FieldType.STRING) ))
            }
            DocumentType.GHA_SSNIT -> {
                this.steps =  listOf(listOf(FormField(name = "fullName", label =  R.string.uq_lookup_gha_ssni_placeholder_text_full_name,
                    feedback = R.string.uq_lookup_gha_ssni_feedback_text_full_name, type = FieldType.STRING),
                    FormField(name = "dateOfBirth", label =  R.string.uq_lookup_gha_ssni_placeholder_text_date_of_birth,
                        feedback = R.string.uq_lookup_gha_ssni_feedback_text_date_of_birth, type = FieldType.DATE),
                    FormField(name = "socialSecurityNumber", label =  R.string.uq_lookup_gha_ssni_placeholder_text_socials_security_number,
                        feedback = R.string.uq_lookup_gha_ssni_feedback_text_social_security_number, type = FieldType.STRING)))
            }
            DocumentType.GHA_DL -> {
                this.steps =  listOf(listOf(FormField(name = "fullName", label =  R.string.uq_lookup_gha_dl_placeholder_text_full_name,
                    feedback = R.string.uq_lookup_gha_dl_feedback_text_full_name, type = FieldType.STRING),
                    FormField(name = "dateOfBirth", label =  R.string.uq_lookup_gha_dl_placeholder_text_date_of_birth,
                        feedback = R.string.uq_lookup_gha_dl_feedback_text_date_of_birth, type = FieldType.DATE),
                    FormField(name = "licenseNumber", label =  R.string.uq_lookup_gha_dl_placeholder_text_license_number,
                        feedback = R.string.uq_lookup_gha_dl_feedback_text_license_number, type = FieldType.STRING)))
            }
            else -> {
                this.steps = listOf()
            }
        }
    }

}
