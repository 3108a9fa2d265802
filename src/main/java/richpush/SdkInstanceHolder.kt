package richpush

import sdk.SdkInstance

/**
 * Holds one SdkInstance reference for code that needs it passed around.
 */
internal class SdkInstanceHolder(val sdkInstance: SdkInstance)
