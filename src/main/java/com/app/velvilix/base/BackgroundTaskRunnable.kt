/*
 * Runs one of two background jobs, chosen by an integer type, when executed on a thread. Type 0
 * passes a Message and a fragment to VelvilixBaseAIFragment.runStartDownloadable. Any other type
 * runs a chain of steps over a Context and an x_2. Each step can end the run early, and only a
 * campaign that passes every check reaches Z0_2.b(...).m. A Throwable raised inside the try block
 * is logged and not rethrown.
 */
package com.app.velvilix.base

import android.content.Context
import com.app.velvilix.conversation.main.entities.Message
import inapp.H1_2
import inapp.X1_2
import inapp.Z0_2
import app.logging.h_2
import sdk.internal.model.x_2

/**
 * Both parameters are typed Any so one class can carry either pair of arguments. The caller
 * decides the pairing through runnableType.
 */
class BackgroundTaskRunnable constructor(
    private val runnableType: Int,
    private val param1: @JvmSuppressWildcards Any,
    private val param2: @JvmSuppressWildcards Any
) : Runnable {

    override fun run() {
        // runnableType selects which of the two tasks this runnable carries
        when (runnableType) {
            // Type 0 expects a Message and a VelvilixBaseAIFragment. Any other type expects a
            // Context and an x_2, and a mismatch makes the cast throw.
            0 -> VelvilixBaseAIFragment.runStartDownloadable(param1 as Message, param2 as VelvilixBaseAIFragment)
            else -> {
                // These casts and the X1_2 construction sit outside the try block, so a wrong
                // argument throws out of run() and is not logged.
                val context = param1 as Context
                val sdkInstance = param2 as x_2

                val inAppTaskWorker = X1_2(context, sdkInstance)

                try {
                    h_2.a(sdkInstance.d, 0, null, null, Nq.h_2(inAppTaskWorker, 2), 7)

                    // When H1_2.b returns false, the run stops before H1_2.r and logs nothing
                    // further.
                    if (!H1_2.b(context, sdkInstance)) {
                        return
                    }

                    H1_2.r(context, sdkInstance)

                    // The campaigns are read from the a field of Z0_2.a(sdkInstance), after H1_2.r
                    // has run.
                    val campaigns = Z0_2.a(sdkInstance).a

                    val matchingCampaign = inAppTaskWorker.d(campaigns)

                    if (matchingCampaign == null) {
                        h_2.a(sdkInstance.d, 1, null, null, Nq.m_2(inAppTaskWorker, 2), 6)
                        return
                    }
                    h_2.a(sdkInstance.d, 0, null, null, Dp.b_2(inAppTaskWorker, matchingCampaign), 7)

                    // The payload is built for the chosen campaign with null as the second
                    // argument. A null payload is logged and ends the run.
                    val payload = inAppTaskWorker.b(matchingCampaign, null)
                    if (payload == null) {
                        h_2.a(sdkInstance.d, 1, null, null, Nq.l_2(inAppTaskWorker, 2), 6)
                        return
                    }

                    // When H1_2.l is false, the campaign and payload go to inAppTaskWorker.c.b.c
                    // and the run ends. Only the true case reaches Z0_2.b(...).m below.
                    if (!H1_2.l(matchingCampaign)) {
                        inAppTaskWorker.c.b.c(
                            context, matchingCampaign,payload
                        )
                        return
                    }

                    h_2.a(sdkInstance.d, 0, null, null, Nq.j_2(inAppTaskWorker, 2), 7)
                    Z0_2.b(
                        sdkInstance
                    ).m(context, matchingCampaign, payload, null)
                } catch (t: Throwable) {
                    // Catches anything thrown from the first log call through the final hand-off
                    // and logs it with the Throwable attached.
                    h_2.a(sdkInstance.d, 1, t, null, Nq.k_2(inAppTaskWorker, 2), 4)
                }
            }
        }
    }
}
