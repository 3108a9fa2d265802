// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's per-instance Firebase token handler: passes the token nowhere.
package kr

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

class d_2 {
    fun a(context: Context, token: String, source: String) {
    }

    companion object {
        @JvmStatic
        fun a(instance: SdkInstance): d_2 = d_2()
    }
}
