package io.talbevo.sdk

import androidx.annotation.StringRes

/**
 * Side of a document, [FRONT] or [BACK].
 *
 * [labelRes] is the string resource of the side, either [R.string.uq_document_front] or [R.string.uq_document_back]
 */
enum class DocumentSide(@StringRes val labelRes: Int) {
    /**
     * The label resource belongs to the side it is declared on.
     */
    FRONT(R.string.uq_document_front),
    BACK(R.string.uq_document_back)
}
