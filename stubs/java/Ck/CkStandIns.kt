// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// Log messages of the SDK initialiser.
package Ck

class f1_2(val a: Any, val b: Int) : () -> String {
    override fun invoke(): String = ""
}

class g1_2(val a: Any, val b: Int) : () -> String {
    override fun invoke(): String = ""
}

class h1_2(val a: Any, val b: Int) : () -> String {
    override fun invoke(): String = ""
}
