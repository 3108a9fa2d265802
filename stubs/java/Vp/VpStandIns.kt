// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's instance registry (no instance is ever registered: the SDK is not here), its core controller
// with its logout task, and the app-open task.
package Vp

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

class T_2 {
    companion object {
        @JvmField
        var c: SdkInstance? = null

        @JvmStatic
        fun a(instance: SdkInstance): Boolean = false
    }
}

class G_2(@JvmField val a: SdkInstance) {
    companion object {
        @JvmStatic
        fun e(instance: SdkInstance): G_2 = G_2(instance)
    }
}

class o_2(val a: Int, val b: G_2, val c: Context) : Runnable {
    override fun run() {
    }
}

class s_2(val a: Int) : () -> String {
    override fun invoke(): String = ""
}

class e_2(val a: SdkInstance)

class b_2(val a: Context, val b: e_2) : Runnable {
    override fun run() {
    }
}
