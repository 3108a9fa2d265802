/*
 * A callback for app-config responses that ignores every value it receives.
 */
package app.bootstrap

import app.config2.AppConfigResponse

class EventIgnoringAction: Function1<AppConfigResponse, Unit> {
    override fun invoke(event: AppConfigResponse) {
    }
}
