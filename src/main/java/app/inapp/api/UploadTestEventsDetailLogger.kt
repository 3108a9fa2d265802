/*
 * Supplies the fixed log prefix for test in-app event uploads.
 */
package app.inapp.api

internal class UploadTestEventsDetailLogger : () -> String {

    override fun invoke(): String {
        return "InApp_8.7.1_ApiManager uploadTestInAppEvents() : "
    }
}
