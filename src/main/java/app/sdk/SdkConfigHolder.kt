/*
 * Holds an SdkRepository as a read-only property; also takes an environment config factory.
 */
package app.sdk

import app.network.config.EnvironmentConfigFactory
import sdkdata.SdkRepository

class SdkConfigHolder(
    val repository: SdkRepository,
    gradleUtil: EnvironmentConfigFactory
)
