/*
 * Pairs a nullable Android Context with an SdkInstance2; only module code can construct it.
 */
package app.sdkcontext

import android.content.Context
import sdk.internal.model.SdkInstance2

class SdkContext internal constructor(
    val context: Context?,
    internal val sdkInstance: SdkInstance2
)
