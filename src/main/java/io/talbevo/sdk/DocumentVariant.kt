package io.talbevo.sdk

import io.talbevo.sdk.core.domain.model.DocumentType

/**
 * One printed layout of a document side: the side named first, then the document type (and the
 * layout version where a type has several).
 */
enum class DocumentVariant(
    override val documentTypes: Array<DocumentType>,
    override val settings: DocumentSide,
) : DocumentConfig {
    FRONT_UAE_ID_OLD(arrayOf(DocumentType.UAE_ID), DocumentSide.FRONT),
    FRONT_UAE_ID_NEW(arrayOf(DocumentType.UAE_ID), DocumentSide.FRONT),
    BACK_UAE_ID_NEW(arrayOf(DocumentType.UAE_ID), DocumentSide.BACK),
    BACK_IRQ_ID(arrayOf(DocumentType.IRQ_ID), DocumentSide.BACK),
    BACK_KWT_ID_NATIONAL(arrayOf(DocumentType.KWT_ID_NATIONAL), DocumentSide.BACK),
    BACK_KWT_ID_RESIDENT_V2(arrayOf(DocumentType.KWT_ID_RESIDENT), DocumentSide.BACK),
    BACK_TUR_ID(arrayOf(DocumentType.TUR_ID), DocumentSide.BACK),
    FRONT_QAT_ID_NATIONAL(arrayOf(DocumentType.QAT_ID_NATIONAL), DocumentSide.FRONT),
    FRONT_QAT_ID_RESIDENT_V1(arrayOf(DocumentType.QAT_ID_RESIDENT), DocumentSide.FRONT),
    BACK_SDN_ID_NEW(arrayOf(DocumentType.SDN_ID), DocumentSide.BACK),
    FRONT_UAE_VL(arrayOf(DocumentType.UAE_VL), DocumentSide.FRONT),
}
