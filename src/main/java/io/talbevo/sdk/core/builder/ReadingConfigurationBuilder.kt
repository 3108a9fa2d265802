/*
 * Gathers reading options into one ReadingSpecification through chained calls that return this
 * builder; build() returns the same instance, not a copy.
 */
package io.talbevo.sdk.core.builder

import io.talbevo.sdk.core.specifications.ReadingSpecification

class ReadingConfigurationBuilder {
    @JvmField
    val specification: ReadingSpecification = ReadingSpecification()

    fun forceReading(value: Boolean): ReadingConfigurationBuilder {
        specification.forceReading = value
        return this
    }

    @Deprecated("Use FacialRecognition Builder instead")
    fun forceReadingIfSupported(value: Boolean): ReadingConfigurationBuilder {
        return this
    }

    /**
     * Zero or negative timeouts are ignored, so forceReadingTimeout(0) leaves timeoutInSeconds at
     * its earlier value.
     */
    fun forceReadingTimeout(timeout: Int): ReadingConfigurationBuilder {
        if (timeout > 0)
            specification.timeoutInSeconds = timeout
        return this
    }

    fun build(): ReadingSpecification {
        return specification
    }
}
