package io.talbevo.sdk.core.builder

import io.talbevo.sdk.core.domain.model.ObfuscationType
import io.talbevo.sdk.core.specifications.FacialRecognitionSpecification

/**
 * Builder for [FacialRecognitionSpecification].
 */
class FacialRecognitionConfigurationBuilder {
    @JvmField
    val specification = FacialRecognitionSpecification()

    fun allowClosedEyes(): FacialRecognitionConfigurationBuilder {
        specification.allowClosedEyes = true
        return this
    }


    fun enableAuditTrailImageObfuscation(obfuscationType: ObfuscationType): FacialRecognitionConfigurationBuilder{
        specification.auditTrailImageObfuscationType = obfuscationType
        return this
    }

    @Deprecated("Use Configuration builder instead")
    fun enrollFace(): FacialRecognitionConfigurationBuilder {
        specification.enrollFace = true
        return this
    }

    /**
     * Set desired minimum match level for scanning.
     *
     * @param value match level
     * @throws IllegalStateException value must be greater than 0
     */
    fun setScanMinimumMatchLevel(value: Int): FacialRecognitionConfigurationBuilder {
        // Zero and negative levels are rejected with an exception, unlike setMaxAttempts, which
        // silently ignores bad input.
        if (value <= 0)
            throw IllegalStateException("Match level value must be grater than 0")

        specification.scanMinimumMatchLevel = value
        return this
    }

    /**
     * Set desired minimum match level for reading.
     *
     * @param value match level
     * @throws IllegalStateException value must be greater than 0
     */
    fun setReadMinimumMatchLevel(value: Int): FacialRecognitionConfigurationBuilder {
        if (value <= 0)
            throw IllegalStateException("Match level value must be grater than 0")

        specification.readMinimumMatchLevel = value
        return this
    }

    /**
     * Set desired minimum match level for lookup.
     *
     * @param value match level
     * @throws IllegalStateException value must be greater than 0
     */
    fun setLookupMinimumMatchLevel(value: Int): FacialRecognitionConfigurationBuilder {
        if (value <= 0)
            throw IllegalStateException("Match level value must be grater than 0")

        specification.lookupMinimumMatchLevel = value
        return this
    }

    /**
     * Returns the live specification object, so later setter calls on this builder also affect an
     * already built result.
     */
    fun build(): FacialRecognitionSpecification {
        return specification
    }

    fun setMaxAttempts(maxAttempts: Int): FacialRecognitionConfigurationBuilder{
        // Values outside 1..3 are ignored without error, leaving the specification's existing
        // maxAttempts in place.
        if(maxAttempts in 1..3){
            specification.maxAttempts = maxAttempts
        }
        return this
    }

    fun enableOneToNVerification(): FacialRecognitionConfigurationBuilder{
        specification.enableOneToNVerification = true
        return this
    }

    /**
     * Kept only so existing callers compile; it changes nothing in the specification.
     */
    @Deprecated("Use ReadingSpecification Builder instead")
    fun disableHelpPage(): FacialRecognitionConfigurationBuilder {
        return this
    }
}
