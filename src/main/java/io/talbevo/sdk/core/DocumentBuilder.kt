/*
 * Collects a document's reading, review, age and face-match options into one Document through
 * chained calls, then checks them in build. Each setter writes straight into the same Document
 * instance and returns the builder. build validates type, reading support and NFC in that order
 * and returns that instance. Setters called after build therefore still change the Document
 * already returned. Overloads marked with error-level deprecation cannot be called from Kotlin
 * source.
 */
package io.talbevo.sdk.core

import android.content.Context

import io.talbevo.sdk.R
import io.talbevo.sdk.NfcUtils
import io.talbevo.sdk.ParcelableFlags
import io.talbevo.sdk.core.builder.ReadingConfigurationBuilder
import io.talbevo.sdk.core.domain.model.Document
import io.talbevo.sdk.core.domain.model.DocumentType
import io.talbevo.sdk.core.exceptions.UnsupportedDeviceException
import io.talbevo.sdk.core.specifications.ReadingSpecification

class DocumentBuilder(
    @JvmField val context: Context,
) {
    /**
     * Created once per builder and returned by build, not copied.
     */
    @JvmField val document = Document()

    fun setDocumentType(type: DocumentType): DocumentBuilder {
        document.documentType = type
        return this
    }

    @Deprecated(level = DeprecationLevel.ERROR, message = "")
    fun enablePhotoQualityDetection(): DocumentBuilder {
        return this
    }

    fun enableAgeVerification(minAge: Int): DocumentBuilder {
        // A zero or negative age is ignored and keeps the earlier value; for example,
        // enableAgeVerification(0) leaves minimumAge as it was.
        if (minAge > 0) document.minimumAge = minAge
        return this
    }

    fun enableReading(): DocumentBuilder {
        // This and the other enableReading overloads all assign readingConfiguration, so the last
        // call wins.
        this.document.readingConfiguration = ReadingConfigurationBuilder().build()
        return this
    }

    @Deprecated(level = DeprecationLevel.ERROR, message = "")
    fun enableUpload(): DocumentBuilder {
        // Calls from Kotlin are rejected at compile time, yet the flag still makes build drop any
        // reading configuration.
        document.isUploadEnabled = true
        return this
    }

    fun enableScanReview(frontSide: Boolean = true, backSide: Boolean = true): DocumentBuilder {
        document.isFrontSideReviewEnabled = frontSide
        document.isBackSideReviewEnabled = backSide
        return this
    }

    fun disableExpiryValidation(): DocumentBuilder {
        // Sets the allow flag to true; no expiry check happens in this builder.
        document.isExpiredDocumentAllowed = true
        return this
    }

    fun setFaceReadMinimumMatchLevel(value: Int): DocumentBuilder {
        // Only a positive value is accepted: 0 or -5 throws IllegalStateException, 1 passes, and
        // there is no upper bound.
        if (value <= 0) throw IllegalStateException("Face Match level Value must be greater than 0")
        document.faceReadMinimumMatchLevel = value
        return this
    }

    fun setFaceScanMinimumMatchLevel(value: Int): DocumentBuilder {
        if (value <= 0) throw IllegalStateException("Face Match level Value must be greater than 0")
        document.faceScanMinimumMatchLevel = value
        return this
    }

    @Deprecated(level = DeprecationLevel.ERROR, message = "")
    fun disableUserDataReview(): DocumentBuilder {
        return this
    }

    @Throws(UnsupportedDeviceException::class)
    fun build(): Document {
        if (document.documentType == null)
            throw IllegalStateException("Document type not defined")
        // Checked only when reading was enabled, for example through enableReading().
        if (document.readingConfiguration != null && !document.documentType!!.readingSupported)
            throw IllegalStateException("Reading not supported for document type ${document.documentType}")
        // NFC availability matters only when the reading configuration has forceReading set;
        // optional reading builds on a device without NFC.
        if (document.readingConfiguration != null && document.readingConfiguration!!.forceReading && !NfcUtils.isNfcAvailable(
                context
            )
        ) {
            throw UnsupportedDeviceException(context.getString(R.string.uq_error_nfc_not_found))
        }
        // Runs after the reading checks, so a reading configuration that fails them throws even
        // when upload is enabled.
        if (document.isUploadEnabled) document.readingConfiguration = null
        return document
    }

    fun disableHelpPage(): DocumentBuilder {
        document.isHelpPageVisible = false
        return this
    }

    @Deprecated(level = DeprecationLevel.ERROR, message = "")
    fun enableReading(configuration: ParcelableFlags): DocumentBuilder {
        document.readingConfiguration = ReadingSpecification(
            configuration.enabled,
            true
        )
        return this
    }

    fun enableReading(configuration: ReadingSpecification): DocumentBuilder {
        document.readingConfiguration = configuration
        return this
    }
}
