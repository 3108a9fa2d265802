// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's per-instance in-app controller: shows no campaign.
package inapp

import android.app.Activity
import com.moengage.core.internal.model.SdkInstance

class Z0_2 {
    fun p(activity: Activity, context: Pr.b_2) {
    }

    fun o(activity: Activity) {
    }

    companion object {
        @JvmStatic
        fun b(instance: SdkInstance): Z0_2 = Z0_2()
    }
}
