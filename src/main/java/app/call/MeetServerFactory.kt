/*
 * Compares GradleUtil.e with four BuildFlavour names and wraps the matching JITS_MEET_* URL in a
 * ServerHostUrl.
 */
package app.call

import app.config3.BuildFlavour

object MeetServerFactory {

    fun getServerHostUrl(): ServerHostUrl {
        val serverUrl = when (GradleUtil.e) {
            BuildFlavour.VELVILIX_PREPROD.buildFlavour -> {
                MeetEndpoint.JITS_MEET_PREPROD.url
            }

            BuildFlavour.VELVILIX_QA.buildFlavour -> {
                MeetEndpoint.JITS_MEET_QA.url
            }

            BuildFlavour.VELVILIX_QA2.buildFlavour -> {
                MeetEndpoint.JITS_MEET_QA2.url
            }

            BuildFlavour.VELVILIX_PROD.buildFlavour -> {
                MeetEndpoint.JITS_MEET_PROD.url
            }

            else -> {
                // A value that matches none of the four names also gets the preprod meeting
                // server.
                MeetEndpoint.JITS_MEET_PREPROD.url
            }
        }

        return ServerHostUrl(serverUrl)
    }
}
