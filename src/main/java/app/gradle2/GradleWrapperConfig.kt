/*
 * Holds a GradleUtil and a ConferenceService together, with no behavior.
 */
package app.gradle2

import app.call.GradleUtil
import app.conference.api.ConferenceService

class GradleWrapperConfig(
    val gradleUtil: GradleUtil,
    val buildConfig: ConferenceService
) {

}
