/*
 * Gathers background-check options into one BackgroundCheckSpecification through chained calls,
 * each setting a single field and returning the same builder. build() returns that very instance,
 * so calls made after build() still change the specification already handed out.
 */
package io.talbevo.sdk.core.builder

import io.talbevo.sdk.core.domain.model.BackgroundCheckType
import io.talbevo.sdk.core.specifications.BackgroundCheckSpecification

class BackgroundCheckConfigurationBuilder {
    @JvmField
    val specification = BackgroundCheckSpecification()


    fun disableConsent(): BackgroundCheckConfigurationBuilder{
        specification.disableConsent = true
        return this
    }

    fun skipView(): BackgroundCheckConfigurationBuilder{
        specification.skipView = true
        return this
    }

    fun enableMonitoring(): BackgroundCheckConfigurationBuilder{
        specification.monitoringEnabled = true
        return this
    }

    /**
     * A second call replaces the earlier type.
     */
    fun setBackgroundCheckType(type: BackgroundCheckType): BackgroundCheckConfigurationBuilder{
        specification.backgroundCheckType = type
        return this
    }

    fun build(): BackgroundCheckSpecification{
        return specification
    }
}
