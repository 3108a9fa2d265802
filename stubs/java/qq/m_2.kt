// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// Log message of the SDK initialiser.
package qq

import com.moengage.core.internal.model.SdkInstance

class m_2(val a: Any, val b: SdkInstance) : () -> String {
    override fun invoke(): String = ""
}
