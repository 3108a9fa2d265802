// Stand-in for the MoEngage SDK (not served by a registry), as far as app.moengage.MoEngageManager calls it.
package com.moengage.core.internal.model

import com.moengage.core.MoEngage
import com.moengage.core.internal.executor.TaskHandler
import com.moengage.core.internal.logger.Logger

class SdkInstance(val a: vq.n_2, val b: MoEngage.InitConfig, val c: Lq.c_2) {
    @JvmField
    val d = Logger()

    @JvmField
    val e = TaskHandler()
}
