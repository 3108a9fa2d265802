package inapp.model

import android.content.Context
import sdk.internal.model.SdkInstance2

/**
 * What a nudge builder works with: the context its views are built in and the SDK instance it
 * logs through.
 */
class NudgeParams(
    val context: Context,
    val sdkInstance: SdkInstance2
)
