// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's application lifecycle observers (none registered here) and a log message.
package rq

import android.app.Application
import android.content.Context

class p_2 {
    companion object {
        @JvmField
        val d_4 = Any()

        @JvmStatic
        fun d(context: Context) {
        }

        @JvmStatic
        fun c(application: Application) {
        }
    }
}

class z_2 : () -> String {
    override fun invoke(): String = ""

    companion object {
        @JvmField
        val c = z_2()
    }
}
