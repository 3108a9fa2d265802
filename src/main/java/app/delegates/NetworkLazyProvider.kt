/*
 * Returns the value held by owner.stringValue3, cast to DevelopmentSettingsValue; a mismatch
 * throws ClassCastException.
 */
package app.delegates

import app.evaluation.Components
import app.evaluation.DevelopmentSettingsValue

class NetworkLazyProvider(val owner: Components) : Function0<DevelopmentSettingsValue> {
    override fun invoke(): DevelopmentSettingsValue {
        return owner.stringValue3.value as DevelopmentSettingsValue
    }
}
