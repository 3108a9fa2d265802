/*
 * Describes the data-entry flow for looking up an identity document by typed details instead of a
 * scan. The constructor fixes the document type, and init replaces the given steps with built-in
 * form pages for four Nigerian document types. A single formIndex is shared by endpoint,
 * currentStep, first and next, so the API path and the visible fields always refer to the same
 * page. Callers start with first() and move on with next() until it returns an empty list.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.DocumentType

internal class DocumentLookupFlow(
    override val documentType: DocumentType,
    var steps: List<List<FormField>>,
    override var formData: Map<String, String>
) : DocumentSteps {

    /**
     * This runs before any navigation. For NGA_VOTER_ID, NGA_NIN, NGA_DL and NGA_BVN, the steps
     * passed to the constructor are discarded and replaced by one page of fields. Any other type
     * keeps the caller's steps unchanged.
     */
    init {
        when (documentType) {
            // There is one page with four fields. Date of birth uses FieldType.DATE and the other
            // three are plain strings with no length limits.
            DocumentType.NGA_VOTER_ID -> steps = listOf(
                listOf(
                    FormField(
                        "identityNumber",
                        R.string.uq_lookup_nga_voter_id_placeholder_text_identity_number,
                        R.string.uq_lookup_nga_voter_id_feedback_text_identity_number,
                        FieldType.STRING
                    ),
                    FormField(
                        "firstName",
                        R.string.uq_lookup_nga_voter_id_placeholder_text_first_name,
                        R.string.uq_lookup_nga_voter_id_feedback_text_first_name,
                        FieldType.STRING
                    ),
                    FormField(
                        "lastName",
                        R.string.uq_lookup_nga_voter_id_placeholder_text_last_name,
                        R.string.uq_lookup_nga_voter_id_feedback_text_last_name,
                        FieldType.STRING
                    ),
                    FormField(
                        "dateOfBirth",
                        R.string.uq_lookup_nga_voter_id_placeholder_text_date_of_birth,
                        R.string.uq_lookup_nga_voter_id_feedback_text_date_of_birth,
                        FieldType.DATE
                    )
                )
            )

            // The NIN field carries a numeric type, min and max lengths of 13, and a display
            // format string. The name fields have no limits.
            DocumentType.NGA_NIN -> steps = listOf(
                listOf(
                    FormField(
                        "nin",
                        R.string.uq_lookup_nga_nin_placeholder_text_nin,
                        R.string.uq_lookup_nga_nin_feedback_text_nin,
                        FieldType.NUMBER,
                        minLength = 13,
                        maxLength = 13,
                        format = "#### ### ####"
                    ),
                    FormField(
                        "firstName",
                        R.string.uq_lookup_nga_nin_placeholder_text_first_name,
                        R.string.uq_lookup_nga_nin_feedback_text_first_name,
                        FieldType.STRING
                    ),
                    FormField(
                        "lastName",
                        R.string.uq_lookup_nga_nin_placeholder_text_last_name,
                        R.string.uq_lookup_nga_nin_feedback_text_last_name,
                        FieldType.STRING
                    )
                )
            )

            // The driving licence page asks only for the licence number and the date of birth,
            // with no length limits.
            DocumentType.NGA_DL -> steps = listOf(
                listOf(
                    FormField(
                        "licenseNumber",
                        R.string.uq_lookup_nga_dl_placeholder_text_license_number,
                        R.string.uq_lookup_nga_dl_feedback_text_license_number,
                        FieldType.STRING
                    ),
                    FormField(
                        "dateOfBirth",
                        R.string.uq_lookup_nga_dl_placeholder_text_date_of_birth,
                        R.string.uq_lookup_nga_dl_feedback_text_date_of_birth,
                        FieldType.DATE
                    )
                )
            )

            // The BVN field is numeric with min and max lengths both set to 11. Unlike NIN, it has
            // no format string.
            DocumentType.NGA_BVN -> steps = listOf(
                listOf(
                    FormField(
                        "bvn",
                        R.string.uq_lookup_nga_bvn_placeholder_text_bvn,
                        R.string.uq_lookup_nga_bvn_feedback_text_bvn,
                        FieldType.NUMBER,
                        minLength = 11,
                        maxLength = 11
                    ),
                    FormField(
                        "firstName",
                        R.string.uq_lookup_nga_bvn_placeholder_text_first_name,
                        R.string.uq_lookup_nga_bvn_feedback_text_first_name,
                        FieldType.STRING
                    ),
                    FormField(
                        "lastName",
                        R.string.uq_lookup_nga_bvn_placeholder_text_last_name,
                        R.string.uq_lookup_nga_bvn_feedback_text_last_name,
                        FieldType.STRING
                    )
                )
            )

            else -> {}
        }
    }

    /**
     * This is the zero-based index of the page now shown. It starts at 0, first() sets it back to
     * 0, and only next() moves it forward.
     */
    private var formIndex: Int = 0

    override val endpoint: String
        get() {
            // Each known type maps to a one-element list indexed by formIndex. With the single
            // built-in page, formIndex stays 0, so the lookup always gives that one path. Any
            // other type gets an empty string whatever its steps are.
            when (documentType) {
                DocumentType.NGA_VOTER_ID -> return listOf(
                    "api/v2/id/lookup/nga/voter/id"
                )[formIndex]

                DocumentType.NGA_NIN -> return listOf(
                    "api/v2/id/lookup/nga/nin"
                )[formIndex]

                DocumentType.NGA_DL -> return listOf(
                    "api/v2/id/lookup/nga/dl"
                )[formIndex]

                DocumentType.NGA_BVN -> return listOf(
                    "api/v2/id/lookup/nga/bvn"
                )[formIndex]

                else -> return ""
            }
        }

    /**
     * If steps is empty this throws IndexOutOfBoundsException, because there is no page at
     * formIndex.
     */
    override val currentStep: List<FormField> get() = steps[formIndex]

    override fun first(): List<FormField> {
        // This rewinds to the start so a flow can be restarted. It throws on an empty steps list.
        formIndex = 0; return steps[0]
    }

    override fun next(): List<FormField> {
        // The index moves only when another page exists. For example, with three pages at index 1
        // it returns steps[2] and the index becomes 2. At the last page it returns an empty list
        // and leaves the index there, so currentStep still shows the final page.
        return if (formIndex + 1 < steps.size) steps[++formIndex] else emptyList()
    }
}
