/*
 * Supplies the fixed log prefix for stats upload messages.
 */
package app.inapp.api

internal class UploadStatsSummaryLogger : () -> String {

    override fun invoke(): String {
        return "InApp_8.7.1_ApiManager uploadStats() : "
    }
}
