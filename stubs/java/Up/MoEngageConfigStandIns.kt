// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// Notification icons, in-app tracking exclusions and the push-kit flag of the SDK's config.
package Up

class m_2(val a: Int, val b: Int)

class d_2(val a: Set<Class<*>>, val b: Boolean)

class c_2(val a: Boolean)
