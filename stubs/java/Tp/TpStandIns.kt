// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's analytics calls: user id and user attributes (sent nowhere), the track-event task, a log message.
package Tp

import android.content.Context
import com.moengage.core.Properties
import com.moengage.core.internal.model.SdkInstance

class c_2 {
    companion object {
        @JvmStatic
        fun b(context: Context, userId: Any, instance: SdkInstance) {
        }

        @JvmStatic
        fun d(context: Context, attribute: vq.b_2, instance: SdkInstance) {
        }
    }
}

class a_2(val a: SdkInstance, val b: Context, val c: String, val d: Properties) : Runnable {
    override fun run() {
    }
}

class b_2 : () -> String {
    override fun invoke(): String = ""

    companion object {
        @JvmField
        val c = b_2()
    }
}
