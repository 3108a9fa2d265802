package app.sdkcontext

import android.content.Context
import sdk.internal.model.SdkInstance2

/**
 * The context is nullable, so callers must handle its absence.
 */
class SdkContext(
    val context: Context?,
    val sdkInstance: SdkInstance2
)
