// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK initialiser's tasks and its log message (they run nothing here).
package app.initialisation

import android.content.Context
import com.moengage.core.MoEngage
import com.moengage.core.internal.model.SdkInstance

class i_2(val a: SdkInstance, val b: Context, val c: MoEngage.Initialiser, val d: Any?) : Runnable {
    override fun run() {
    }
}

class j_2(val a: SdkInstance, val b: MoEngage.a_2) : Runnable {
    override fun run() {
    }
}

class l_2(val a: MoEngage.Initialiser, val b: SdkInstance) : () -> String {
    override fun invoke(): String = ""
}
