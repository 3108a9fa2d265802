/*
 * Carries the API key and nullable SDK settings given at initialization.
 */
package core.init

import extras.InitExtras
import settings.SdkSettings

class InitConfig @JvmOverloads constructor(
    val apiKey: String, val settings: SdkSettings?, extras: InitExtras?
)
