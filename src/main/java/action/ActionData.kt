/*
 * Pairs an ActionType with tracked data in a LogoutState built with true; toString labels that
 * flag shouldHandleSync.
 */
package action

import sdk.core.notifier.LogoutState
import sdk.core.model.AppData as TrackedData

class ActionData(val action: ActionType, data: TrackedData) : LogoutState(true, data) {

    override fun toString(): String {
        return "ActionData(action=$action, shouldHandleSync=$isAppLogout, data=$appData)"
    }
}
