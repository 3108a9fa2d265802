// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK instance's meta data (app id, debug flag) and a user attribute (name, value, type).
package vq

class n_2(val a: String, val b: Boolean)

class b_2(val a: String, val b: Any, val c: Any?)
