package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.DocumentType

/**
 * A layout shared by documents rather than tied to one type; UPPER_MASKED covers the front sides
 * whose upper part is masked for glare. The tree names no document type for it.
 */
enum class DocumentFormat(
    override val documentTypes: Array<DocumentType>,
    override val settings: DocumentSide,
) : DocumentConfig {
    UPPER_MASKED(emptyArray(), DocumentSide.FRONT),
}
