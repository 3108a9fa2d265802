// Stand-in for shrunk classes of the MoEngage SDK (not served by a registry), as far as
// app.moengage.MoEngageManager calls them; the names are the shrunk ones the app's inlined code uses.
// The SDK's in-app context (which screens a campaign may show on).
package Pr

enum class b_2 {
    ANY
}
