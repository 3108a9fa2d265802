/*
 * Wraps one SdkInstance2 in an immutable property, with no other state or behavior.
 */
package richpush

import sdk.internal.model.SdkInstance2

internal class SdkInstanceHolder(val sdkInstance: SdkInstance2)
