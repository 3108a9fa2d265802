package io.talbevo.sdk.scanner.domain.model

import io.talbevo.sdk.core.domain.model.Document
import java.io.Serializable

/**
 * Serializable so a Scan can go into an Intent or Bundle; every field, Document included, must
 * stay Serializable or serialization throws. The defaults leave images and configuration null and
 * both flags off.
 */
class Scan(
    /**
     * [document] of type Document
     */
    var document: Document,

    /**
     * [frontImage] of type String, front image of the Document
     */
    var frontImage: String? = null,

    /**
     * [backImage] of type String, back image of the Document
     */
    var backImage: String? = null,

    /**
     * [allowNonPhysicalDocuments] of type Boolean, whether non-physical documents are allowed
     */
    var allowNonPhysicalDocuments: Boolean = false,

    /**
     *  [disableTamperingRejection] of type Boolean
     */
    var disableTamperingRejection: Boolean = false,

    /**
     *  [configuration] of type String
     */
    var configuration: String? = null,

    ) : Serializable
