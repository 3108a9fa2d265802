package app.instance

import sdk.internal.model.SdkInstance2

/**
 * Wraps an instance so log lambdas can reach it.
 */
internal class SdkInstanceHolder(val sdkInstance: SdkInstance2)
