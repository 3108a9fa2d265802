// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's core helpers: whether the app is a debug build, whether logging is on (both false here).
package cr

import android.content.Context

class e_2 {
    companion object {
        @JvmStatic
        fun y(context: Context): Boolean = false

        @JvmStatic
        fun F(value: Any?): Boolean = false
    }
}
