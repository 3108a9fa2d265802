// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's install/update task.
package El

import Vp.G_2
import android.content.Context
import com.moengage.core.model.AppStatus

class I0_2(val a: G_2, val b: Context, val c: AppStatus, val d: Int) : Runnable {
    override fun run() {
    }
}
