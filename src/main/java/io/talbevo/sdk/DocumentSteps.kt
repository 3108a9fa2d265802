/*
 * Contract for a document's form, walked in steps of FormField lists, with its data, type and
 * endpoint.
 */
package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.DocumentType

interface DocumentSteps {
    fun first(): List<FormField>
    fun next(): List<FormField>
    var formData: Map<String, String>
    val documentType: DocumentType
    val currentStep: List<FormField>
    val endpoint: String
}
