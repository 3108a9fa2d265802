/*
 * Supplies the full log message announcing a test in-app event upload.
 */
package app.inapp.api

internal class UploadTestEventsLogger : () -> String {

    override fun invoke(): String {
        return "InApp_8.7.1_ApiManager uploadTestInAppEvents(): Uploading Test InApp Events"
    }
}
