/*
 * Reads the device GL ES version string, throwing NullPointerException when any link is null.
 */
package app.device

class GlEsVersionReader(
    private val activityManagerHolder: ActivityManagerHolder,
) : () -> String {

    override fun invoke(): String {
        return activityManagerHolder.activityManager!!.deviceConfigurationInfo!!.glEsVersion!!
    }
}
