/*
 * Exposes the accepted DocumentType values and a DocumentSide settings object, both supplied by
 * implementers.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.DocumentType

interface DocumentConfig {
    val documentTypes: Array<DocumentType>

    val settings: DocumentSide
}
