package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.DocumentType

interface DocumentSteps {
    /**
     * first() starts the sequence and next() advances it, each returning that step's fields.
     */
    fun first(): List<FormField>
    fun next(): List<FormField>
    fun setData(fieldValues: Map<String, String>)
    fun data(): Map<String, String>
    fun documentType(): DocumentType
    fun fields(): List<FormField>
    fun documentId(): String
}
